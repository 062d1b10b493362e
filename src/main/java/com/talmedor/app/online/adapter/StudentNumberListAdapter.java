/*
 * Shows a list of StudentNumber rows in one of three layouts chosen by getIsUsed(). A value of 0
 * gives the not-used layout with a switch action, 1 gives the used layout that only shows text,
 * and any other value gives an "add" row that opens BindingActivity. getItemViewType turns the
 * record into a type, getLayoutId turns the type into a layout, and convert switches on that
 * layout id to pick the method that fills the row. The click-listener field is static, so every
 * instance of this adapter shares it.
 */
package com.talmedor.app.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.adpter.MultiItemRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.MultiItemTypeSupport;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.bean.StudentNumber;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.ui.login.activity.BindingActivity;
import com.talmedor.app.online.utils.DataHelper;

import java.util.List;

public class StudentNumberListAdapter extends MultiItemRecycleViewAdapter<StudentNumber>  {
    public static final int TYPE_NOTUSED = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_EMPTY = 2;
    private static OnItemClickLitener mOnItemClickLitener;

    /**
     * Writes the static field, so the last call on any instance replaces the listener for all
     * instances.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        StudentNumberListAdapter.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public StudentNumberListAdapter(Context context, List<StudentNumber> data) {
        super(context, data, new MultiItemTypeSupport<StudentNumber>() {
            @Override
            public int getItemViewType(int position, StudentNumber studentNumber) {
                // The stored flag maps straight to a view type: 0 gives TYPE_NOTUSED, 1 gives
                // TYPE_USED, and any other value, for example 5, gives TYPE_EMPTY.
                if (studentNumber.getIsUsed() == TYPE_NOTUSED) {
                    return TYPE_NOTUSED;
                }
                if (studentNumber.getIsUsed() == TYPE_USED) {
                    return TYPE_USED;
                }

                return TYPE_EMPTY;

            }

            @Override
            public int getLayoutId(int itemType) {
                // TYPE_NOTUSED and any unknown type both fall through to the not-used layout.
                if (itemType == TYPE_EMPTY) {
                    return R.layout.item_student_empty;
                }
                if (itemType == TYPE_USED) {
                    return R.layout.item_student_used;
                }
                return R.layout.item_student_not_used;
            }
        });


    }

    @Override
    protected void convert(ViewHolderHelper helper, StudentNumber data) {
        // Dispatches on the layout id that getLayoutId picked, so a new layout added there also
        // needs a case here or its rows stay unfilled.
        switch (helper.getLayoutId()) {
            case R.layout.item_student_empty:
                setAdd(helper, data, getPosition(helper));
                break;
            case R.layout.item_student_not_used:
                setNotUsed(helper, data, getPosition(helper));
                break;
            case R.layout.item_student_used:
                setUsed(helper, data, getPosition(helper));
                break;
        }

    }

    private void setAdd(ViewHolderHelper helper, StudentNumber itemBean, int position) {
        // The add row opens the binding screen from the adapter's context.
        helper.setOnClickListener(R.id.linear_add, view -> {
            mContext.startActivity(new Intent(mContext, BindingActivity.class));
        });
    }

    private void setNotUsed(ViewHolderHelper helper, StudentNumber itemBean, int position) {

        TextView studentName = helper.getView(R.id.item_studentName);
        TextView studentSn = helper.getView(R.id.item_studentSn);
        TextView schoolName = helper.getView(R.id.item_schoolName);
        studentName.setText(itemBean.getStudentName());
        studentSn.setText(itemBean.getStudentSn());
        schoolName.setText(itemBean.getSchoolName());
        helper.setOnClickListener(R.id.linear_switch, view -> {
            // The phone number is read from stored preferences when the row is clicked, not when
            // it is bound. The cast needs mContext to be a BaseActivity, or a ClassCastException
            // is thrown.
            String phoneNumber= DataHelper.getStringSF(mContext, "phoneNumber");
            LoginUtils.binding(phoneNumber,itemBean.getStudentName(),itemBean.getStudentSn(),(BaseActivity)mContext);


        });

    }

    private void setUsed(ViewHolderHelper helper, StudentNumber itemBean, int position) {

        TextView studentName = helper.getView(R.id.item_studentName);
        TextView studentSn = helper.getView(R.id.item_studentSn);
        TextView schoolName = helper.getView(R.id.item_schoolName);
        studentName.setText(itemBean.getStudentName());
        studentSn.setText(itemBean.getStudentSn());
        schoolName.setText(itemBean.getSchoolName());

    }


}
