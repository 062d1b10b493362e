/*
 * Binds past course sessions to a multi-type list. classType 1 rows use a one-to-one layout and
 * every other classType uses a class layout; the layout is chosen once per item, then convert
 * dispatches on the layout id. Both row kinds show the date with its weekday, the teacher, the
 * unit and the hours, and share a replay button whose look comes from the expired flag and the
 * item status. An enabled replay button requests a replay token when the video source is 2, and
 * class rows also open a class detail screen.
 */
package com.talmedor.app.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.adpter.MultiItemRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.MultiItemTypeSupport;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.bean.CourseInformation;
import com.talmedor.app.online.http.index.IndexUtils;
import com.talmedor.app.online.ui.course.activity.StudentPrivateClassCourseActivity;

import java.util.List;

public class StudentHistoryListAdapter extends MultiItemRecycleViewAdapter<CourseInformation> {
    /**
     * View types for the two layouts: getLayoutId maps TYPE_ONE_TO_ONE to item_main_course2 and
     * any other type to the class history layout.
     */
    public final static int TYPE_ONE_TO_ONE = 0;
    public final static int TYPE_PRIVATE_CLASS = 1;


    public StudentHistoryListAdapter(Context context, List<CourseInformation> data) {
        super(context, data, new MultiItemTypeSupport<CourseInformation>() {

            @Override
            public int getItemViewType(int position, CourseInformation courseInformation) {
                // Only classType 1 is one-to-one; 2 and every other value share the class layout.
                if (courseInformation.getClassType() == 1) {
                    return TYPE_ONE_TO_ONE;
                } else {
                    return TYPE_PRIVATE_CLASS;
                }
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == TYPE_ONE_TO_ONE) {
                    return R.layout.item_main_course2;

                } else {
                    return R.layout.item_private_class_history_class;
                }
            }
        });
    }

    @Override
    protected void convert(ViewHolderHelper helper, CourseInformation courseInformation) {

        // Dispatch uses the layout id resolved from the view type, so each case must match a
        // layout returned by getLayoutId; an unknown id binds nothing.
        switch (helper.getLayoutId()) {
            case R.layout.item_main_course2:
                setOneCourseValues(helper, courseInformation, getPosition(helper));
                break;
            case R.layout.item_private_class_history_class:
                setPrivateClassValues(helper, courseInformation, getPosition(helper));
                break;
        }
    }

    private void setOneCourseValues(ViewHolderHelper helper, CourseInformation data, int position) {



        TextView item_time =  helper.getView(R.id.item_time);
        TextView item_teacherName =  helper.getView(R.id.item_teacherName);
        TextView item_subject =  helper.getView(R.id.item_subject);
        TextView item_classHour =   helper.getView(R.id.item_classHour);
        TextView item_address =   helper.getView(R.id.item_address);
        TextView item_tvLive =   helper.getView( R.id.tv_liveBack);
        LinearLayout linear_adress =   helper.getView( R.id.linear_adress);
        ImageView item_img =   helper.getView( R.id.item_img);

        // The date line is the date string, two spaces, then the weekday in parentheses; for
        // example, dateStr D and weekStr W give "D  ( W )".
        item_time.setText(data.getDateStr()+"  ( "+data.getWeekStr()+" )");
        item_teacherName.setText(data.getTerNickname());
        item_subject.setText(data.getCourseUnitName());
        item_classHour.setText(data.getClassHour());

        // Type "01" rows show the address and hide the replay button; any other type shows the
        // button.
        if (data.getType().equals("01")) {
            item_img.setBackgroundResource(R.mipmap.icon_mianshou);
            //面授
            linear_adress.setVisibility(View.VISIBLE);
            item_address.setText(data.getClassAddr());

            item_tvLive.setVisibility(View.GONE);

        } else {
            item_img.setBackgroundResource(R.mipmap.icon_live_play);
            linear_adress.setVisibility(View.GONE);
            item_tvLive.setVisibility(View.VISIBLE);

            // Expired takes priority. Otherwise only status 4 enables the button, and every other
            // status shows the same replay label, disabled.
            if (data.getExpired()==1){
                item_tvLive.setBackground(mContext.getResources().getDrawable(R.drawable.button_submit_shape7));
               item_tvLive.setEnabled(false);
                item_tvLive.setTextColor(mContext.getResources().getColor(R.color.black_6));
                item_tvLive.setText("视频过期");
            }else {
                if (data.getClassItemStatus() == 4) {//有回放
                    item_tvLive.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                    item_tvLive.setEnabled(true);
                    item_tvLive.setTextColor(mContext.getResources().getColor(R.color.white));
                    item_tvLive.setText("查看回放");
                }  else {

                    item_tvLive.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                    item_tvLive.setEnabled(false);
                    item_tvLive.setTextColor(mContext.getResources().getColor(R.color.white));
                    item_tvLive.setText("查看回放");
                }
            }
        }

        // Attached on every bind. Disabled buttons do not dispatch clicks, so this runs only for
        // rows that are not expired and have status 4, and only video source 2 does anything.
        helper.setOnClickListener(R.id.tv_liveBack,view -> {
            if (data.getVideoSource()==2){//百加云
                IndexUtils.getToken(data.getRoomId(), data.getBaijiayunDomain(), data.getUserName(), data.getUserNumber(),mContext);
            }
        });
    }

    /**
     * Class rows have no face-to-face check, so the replay button is styled for every type.
     */
    private void setPrivateClassValues(ViewHolderHelper helper, CourseInformation data, int position) {
        TextView item_time =  helper.getView(R.id.item_time);
        TextView item_subject =   helper.getView( R.id.item_subject);
        TextView tv_courseName =   helper.getView( R.id.tv_courseName);
        TextView item_tvLive =   helper.getView( R.id.tv_liveBack);

        TextView item_classHour =   helper.getView( R.id.item_classHour);
        TextView item_teacherName =   helper.getView( R.id.item_teacherName);

        ImageView img_type =   helper.getView(R.id.img_type);

        item_time.setText(data.getDateStr()+"  ( "+data.getWeekStr()+" )");
        tv_courseName.setText(data.getCourseName());
        item_subject.setText(data.getCourseUnitName());

        item_teacherName.setText(data.getTerNickname());
        item_classHour.setText(data.getClassHour());

        // classType 2 gets the small-class icon; other values that are not 1 get the general class
        // icon.
        if (data.getClassType() == 2) {
            img_type.setBackgroundResource(R.mipmap.icon_small_class);
        } else {
            img_type.setBackgroundResource(R.mipmap.icon_class);
        }

        // Same expired-first, status-4-only rule as the one-to-one rows.
        if (data.getExpired()==1){
            item_tvLive.setBackground(mContext.getResources().getDrawable(R.drawable.button_submit_shape7));
            item_tvLive.setEnabled(false);
            item_tvLive.setTextColor(mContext.getResources().getColor(R.color.black_6));
            item_tvLive.setText("视频过期");
        }else {
            if (data.getClassItemStatus() == 4) {//有回放
                item_tvLive.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                item_tvLive.setEnabled(true);
                item_tvLive.setTextColor(mContext.getResources().getColor(R.color.white));
                item_tvLive.setText("查看回放");
            }  else {

                item_tvLive.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                item_tvLive.setEnabled(false);
                item_tvLive.setTextColor(mContext.getResources().getColor(R.color.white));
                item_tvLive.setText("查看回放");
            }
        }
        helper.setOnClickListener(R.id.tv_liveBack,view -> {
            if (data.getVideoSource()==2){//百加云
                IndexUtils.getToken(data.getRoomId(), data.getBaijiayunDomain(), data.getUserName(), data.getUserNumber(),mContext);
            }
        });
        // Opens the class detail screen with classCode as classId and classType as an int extra.
        helper.setOnClickListener(R.id.item_classDetail,view -> {
            Intent intent=new Intent(mContext, StudentPrivateClassCourseActivity.class);
            intent.putExtra("classId",data.getClassCode());
            intent.putExtra("classType",data.getClassType());
            mContext.startActivity(intent);
        });
    }
}
