/*
 * Lists a student's completed classes from a CourseInformation list passed through newInstance.
 * Each row can open the class archive, the class feedback, a live room or a replay. initView reads
 * the list back from the arguments, builds the adapter and keeps only entries whose completed flag
 * is 1. Each row's status button gets its look from the expired flag and the class item status.
 * Clicking it either enters a live room through one of two room UIs or asks IndexUtils for a
 * replay token.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.adpter.CommonRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.bean.CourseInformation;
import com.talmedor.app.online.http.index.IndexUtils;
import com.talmedor.app.online.ui.course.activity.CourseFeedBackActivty;
import com.talmedor.app.online.ui.course.activity.ElectronicArchivesActivty;

import java.util.ArrayList;
import java.util.List;

public class StudentPrivateInClassFragment extends BaseFragment {
    @Bind(R.id.irc)
    XRecyclerView irc;
    private CommonRecycleViewAdapter<CourseInformation> adapter;
    private static final String KEY_STATUS ="key_status";
    private List<CourseInformation> courseInformationList =new ArrayList<>();
    private boolean close =true;
    /**
     * The list must really be an ArrayList, because it is cast to one before being stored as
     * parcelables. Any other List implementation throws ClassCastException at this point.
     */
    public  static StudentPrivateInClassFragment newInstance(String statusStr,List<CourseInformation> list){
        StudentPrivateInClassFragment fragment =new StudentPrivateInClassFragment();
        Bundle bundle =new Bundle();
        bundle.putCharSequence(KEY_STATUS,statusStr);
        bundle.putParcelableArrayList("courseInformationList", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.private_in_class;
    }

    @Override
    protected void initView() {
        // Replaces the field's empty starting list. This can be null when the fragment was not
        // created through newInstance, and the check below handles that.
        courseInformationList = getArguments().getParcelableArrayList("courseInformationList");
        // The adapter must exist before replaceAll runs below, so it is built first.
        initAdpter();
        List<CourseInformation> courseInformations = new ArrayList<>();
        // With a null or empty list the adapter stays empty. For example, entries with completed
        // flags 1, 0 and 1 give two rows, in their original order.
        if (courseInformationList!=null&&courseInformationList.size()>0){
            for (CourseInformation courseInformation : courseInformationList) {
                if (courseInformation.getIsCompleted() == 1) {
                    courseInformations.add(courseInformation);
                }
            }
            adapter.replaceAll(courseInformations);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdpter() {
        LinearLayoutManager manager =new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(manager);
        // Pull-to-refresh and load-more are both off, so the list shows only what the arguments
        // supplied. Nested scrolling is off, so the list does not take part in nested scrolling
        // with an enclosing scrolling view.
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        irc.setNestedScrollingEnabled(false);
        // convert runs for each row as it is bound and sets every field, click target and button
        // state on it. Rows are recycled, so anything left unset would keep the values from a
        // previous row.
        adapter = new CommonRecycleViewAdapter<CourseInformation>(getActivity(), R.layout.item_private_class) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolderHelper helper, final CourseInformation courseInformation) {
                TextView timeTv =helper.getView(R.id.item_time);
                TextView teacherNameTv = helper.getView(R.id.item_teacherName);
                TextView subjectTv = helper.getView(R.id.item_subject);
                TextView liveStatusTv = helper.getView(R.id.tv_liveStatus);
                TextView courseDescrTv =helper.getView(R.id.tv_course_count);
                TextView courseClassHour =helper.getView(R.id.item_classHour);
                courseClassHour.setText(courseInformation.getClassHour());
                timeTv.setText(courseInformation.getDateStr());
                teacherNameTv.setText(courseInformation.getTerNickname());
                subjectTv.setText(courseInformation.getCourseUnitName());
                // The sort number goes into a fixed label, so a sort of 3 gives "第3次课".
                courseDescrTv.setText("第"+courseInformation.getSort()+"次课");
                // 已上的课可看电子档案和课堂反馈
                helper.getView(R.id.linear_attended).setVisibility(View.VISIBLE);
                // Both the archive and feedback screens receive the item code, unit name and date.
                // The feedback screen also gets the class code and teacher name, and it receives
                // the item code under the key csItemCode rather than courseItemCode.
                helper.setOnClickListener(R.id.tv_archives, v -> startActivity(new Intent(mContext, ElectronicArchivesActivty.class).putExtra("courseItemCode", courseInformation.getItemCode())
                        .putExtra("courseUnitName", courseInformation.getCourseUnitName()).putExtra("dateStr", courseInformation.getDateStr())));
                helper.setOnClickListener(R.id.tv_feedback, v -> startActivity(new Intent(mContext, CourseFeedBackActivty.class).putExtra("csItemCode", courseInformation.getItemCode())
                        .putExtra("courseUnitName", courseInformation.getCourseUnitName()).putExtra("dateStr", courseInformation.getDateStr())
                        .putExtra("classCode", courseInformation.getClassCode()).putExtra("teacherName", courseInformation.getTerNickname())));
                // The expired flag takes precedence over every class item status. Statuses not
                // matched below, such as 5, show a blank, disabled button.
                if (courseInformation.getExpired() == 1) {
                    // Expired rows get a grey-text, disabled button, so no click reaches the
                    // handler below for them.
                    liveStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.button_submit_shape7));
                    liveStatusTv.setEnabled(false);
                    liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.black_6));
                    liveStatusTv.setText("视频过期");
                } else if (courseInformation.getClassItemStatus() == 4) {
                    // Status 4 is the only status with an enabled replay button. Status 3 has the
                    // same look and text but is disabled.
                    liveStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                    liveStatusTv.setEnabled(true);
                    liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    liveStatusTv.setText("查看回放");
                } else if (courseInformation.getClassItemStatus() == 3) {
                    liveStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                    liveStatusTv.setEnabled(false);
                    liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    liveStatusTv.setText("查看回放");
                }  else if (courseInformation.getClassItemStatus() == 2) {//开始上课
                    // Status 2 is the only other enabled state, and the only status the click
                    // handler treats as a live class.
                    liveStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.course_status1_shape));
                    liveStatusTv.setEnabled(true);
                    liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    liveStatusTv.setText("开始上课");
                }
                else if (courseInformation.getClassItemStatus() == 1) {//未开始
                    liveStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                    liveStatusTv.setEnabled(false);
                    liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    liveStatusTv.setText("开始上课");
                } else if (courseInformation.getClassItemStatus() == 6) {//未行课
                    liveStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                    liveStatusTv.setEnabled(false);
                    liveStatusTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    liveStatusTv.setText("未行课");
                } else {
                    // The background and text are cleared explicitly so that a recycled row does
                    // not keep the look of a previous status.
                    liveStatusTv.setBackground(null);
                    liveStatusTv.setEnabled(false);
                    liveStatusTv.setText("");
                }
                // A disabled view gets no clicks, so this handler only runs for rows that are not
                // expired and have status 2 or 4. Status 2 enters a live room. Status 4 reaches
                // the replay branch, which acts only when the video source is 2.
                helper.setOnClickListener(R.id.tv_liveStatus, v -> {
                    if (courseInformation.getClassItemStatus() == 2) {
                        IndexUtils.start(courseInformation.getItemCode(), mContext);
                        // customEnvironmentPrefix is a static on LiveSDK. It is set from this
                        // row's domain just before entering, so it applies to whichever room is
                        // opened next.
                        LiveSDK.customEnvironmentPrefix = courseInformation.getBaijiayunDomain();
                        // Room type "2" opens the vertical-template live UI, and any other value
                        // opens the interactive class UI. Both get the same user details, the
                        // student role and a callback that shows the string it receives as a
                        // toast. The room id string must be a decimal number, because
                        // Long.parseLong throws NumberFormatException otherwise.
                        if (courseInformation.getRoomType().equals("2")) {
                            LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(courseInformation.getUserName(), courseInformation.getUserAvatar(), courseInformation.getUserNumber(), LPConstants.LPUserType.Student);
                            LiveSDKWithUI.enterRoomWithVerticalTemplate(mContext, Long.parseLong(courseInformation.getRoomId()), courseInformation.getSign(), userModel, s -> ToastUitl.showToast(s));
                        } else {
                            InteractiveClassUI.LiveRoomUserModel userModel = new InteractiveClassUI.LiveRoomUserModel(courseInformation.getUserName(), courseInformation.getUserAvatar(), courseInformation.getUserNumber(), LPConstants.LPUserType.Student);
                            InteractiveClassUI.enterRoom(mContext, Long.parseLong(courseInformation.getRoomId()), courseInformation.getSign(), userModel, s -> ToastUitl.showToast(s));
                        }
                    } else if(courseInformation.getVideoSource() == 2){
                        // Hands the room id, domain and user name and number to
                        // IndexUtils.getToken for the replay. Rows with any other video source do
                        // nothing when clicked.
                        IndexUtils.getToken(courseInformation.getRoomId(), courseInformation.getBaijiayunDomain(), courseInformation.getUserName(), courseInformation.getUserNumber(), mContext);
                    }
                });
            }
        };
        irc.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {

    }
}
