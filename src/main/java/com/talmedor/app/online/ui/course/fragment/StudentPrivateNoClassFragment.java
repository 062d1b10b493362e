/*
 * Shows the lessons passed in through the fragment arguments as a fixed vertical list, keeping
 * only those whose completion state is 2. newInstance stores the list in a Bundle, and initView
 * reads it back, builds the adapter and then fills it. Each row shows time, teacher, subject,
 * class hour and lesson number, plus a status button whose look comes from the expired flag and
 * classItemStatus. Tapping an enabled button with status 2 enters the live room, using one of two
 * SDK UIs chosen by room type. Other taps request a token when the video source is 2.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import java.util.ArrayList;
import java.util.List;

public class StudentPrivateNoClassFragment extends BaseFragment {

    /**
     * Set by the view binder's bind and set back to null by its unbind, so it is only usable
     * between the two.
     */
    @Bind(R.id.irc)
    XRecyclerView irc;

    private List<CourseInformation> courseInformationList = new ArrayList<>();


    private static final String KEY_STATUS = "key_status";

    /**
     * The list is cast to ArrayList to be stored as parcelable extras, so callers must pass an
     * ArrayList. Its key must match the one initView reads.
     */
    public static StudentPrivateNoClassFragment newInstance(String status, List<CourseInformation> courseInformationList) {
        StudentPrivateNoClassFragment fragment = new StudentPrivateNoClassFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_STATUS, status);
        bundle.putParcelableArrayList("courseInformationList", (ArrayList) courseInformationList);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CommonRecycleViewAdapter<CourseInformation> adapter;
    private boolean isRunning = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.private_in_class;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Null if the arguments hold no list under this key; the check below then leaves the
        // adapter empty.
        courseInformationList = getArguments().getParcelableArrayList("courseInformationList");
        // The adapter must exist before the filtering below calls replaceAll on it.
        initAdpter();
        List<CourseInformation> list = new ArrayList<>();
        if (courseInformationList != null && courseInformationList.size() > 0) {

            // only lessons whose completion state is 2 are shown here
            for (CourseInformation courseInformation : courseInformationList) {
                if (courseInformation.getIsCompleted() == 2) {
                    list.add(courseInformation);
                }
            }
            // Example: completion states 2, 1, 2 give a two-row list. If every lesson is filtered
            // out, the adapter is set to an empty list.
            adapter.replaceAll(list);
            adapter.notifyDataSetChanged();
        }
    }


    private void initAdpter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(manager);
        // All rows come from the arguments at creation, so pull-to-refresh and load-more paging
        // are turned off.
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        irc.setNestedScrollingEnabled(false);

        // convert runs each time a row view is bound to a lesson, including when a recycled row is
        // reused.
        adapter = new CommonRecycleViewAdapter<CourseInformation>(getActivity(), R.layout.item_private_class) {
            @Override
            protected void convert(ViewHolderHelper helper, final CourseInformation courseInformation) {



                TextView timeTv = helper.getView(R.id.item_time);
                TextView teacherNameTv = helper.getView(R.id.item_teacherName);
                TextView subjectTv = helper.getView(R.id.item_subject);
                TextView status = helper.getView(R.id.tv_liveStatus);
                TextView tv_course_count = helper.getView(R.id.tv_course_count);
                TextView item_classHour = helper.getView(R.id.item_classHour);
                item_classHour.setText(courseInformation.getClassHour());
                timeTv.setText(courseInformation.getDateStr());
                teacherNameTv.setText(courseInformation.getTerNickname());
                subjectTv.setText(courseInformation.getCourseUnitName());
                // The lesson's sort value is placed inside the lesson-number label, for example
                // sort 3 gives the label with 3 in it.
                tv_course_count.setText("第" + courseInformation.getSort() + "次课");


                // Expiry is checked first, so an expired lesson always shows the disabled expired
                // label whatever its classItemStatus is.
                if (courseInformation.getExpired() == 1) {
                    status.setBackground(mContext.getResources().getDrawable(R.drawable.button_submit_shape7));
                    status.setEnabled(false);
                    status.setTextColor(mContext.getResources().getColor(R.color.black_6));
                    status.setText("视频过期");
                } else {
                    // Rows are recycled, so each branch sets background, enabled state, text
                    // colour and text. Only codes 4 and 2 leave the button enabled; codes 3 and 1
                    // show the same labels but disabled; any other code shows a blank, disabled
                    // button.
                    if (courseInformation.getClassItemStatus() == 4) {
                        status.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                        status.setEnabled(true);
                        status.setTextColor(mContext.getResources().getColor(R.color.white));
                        status.setText("查看回放");
                    } else if (courseInformation.getClassItemStatus() == 3) {
                        status.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                        status.setEnabled(false);
                        status.setTextColor(mContext.getResources().getColor(R.color.white));
                        status.setText("查看回放");
                    } else if (courseInformation.getClassItemStatus() == 2) {
                        status.setBackground(mContext.getResources().getDrawable(R.drawable.course_status1_shape));
                        status.setEnabled(true);
                        status.setTextColor(mContext.getResources().getColor(R.color.white));
                        status.setText("开始上课");
                    } else if (courseInformation.getClassItemStatus() == 1) {
                        status.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                        status.setEnabled(false);
                        status.setTextColor(mContext.getResources().getColor(R.color.white));
                        status.setText("开始上课");
                    } else if (courseInformation.getClassItemStatus() == 6) {
                        status.setBackground(mContext.getResources().getDrawable(R.drawable.irc_back_miss));
                        status.setEnabled(false);
                        status.setTextColor(mContext.getResources().getColor(R.color.white));
                        status.setText("未行课");

                    } else {
                        // No text colour is set here; a recycled row keeps its old colour, which
                        // does not show because the text is empty.
                        status.setBackground(null);
                        status.setEnabled(false);
                        status.setText("");
                    }
                }


                // A new listener is attached on every bind and captures this row's lesson. A
                // disabled view does not deliver touch clicks, so in practice this runs for status
                // 2 and, on unexpired rows, status 4.
                helper.setOnClickListener(R.id.tv_liveStatus, view -> {
                    if (courseInformation.getClassItemStatus() == 2) {
                        IndexUtils.start(courseInformation.getItemCode(), mContext);
                        // A static field on LiveSDK, so it is assigned before either enter call to
                        // give that call this lesson's domain.
                        LiveSDK.customEnvironmentPrefix = courseInformation.getBaijiayunDomain();

                        // Room type "2" opens the vertical template; any other value opens the
                        // interactive class UI.
                        if (courseInformation.getRoomType().equals("2")) {

                            LiveSDKWithUI.LiveRoomUserModel user = new LiveSDKWithUI.LiveRoomUserModel(courseInformation.getUserName(), courseInformation.getUserAvatar(), courseInformation.getUserNumber(), LPConstants.LPUserType.Student);
                            // The room id must be a numeric string, or Long.parseLong throws
                            // NumberFormatException. Messages from the SDK are shown as toasts.
                            LiveSDKWithUI.enterRoomWithVerticalTemplate(mContext, Long.parseLong(courseInformation.getRoomId()), courseInformation.getSign(), user, msg -> ToastUitl.showToast(msg));
                        } else {
                            InteractiveClassUI.LiveRoomUserModel user = new InteractiveClassUI.LiveRoomUserModel(courseInformation.getUserName(), courseInformation.getUserAvatar(), courseInformation.getUserNumber(), LPConstants.LPUserType.Student);
                            InteractiveClassUI.enterRoom(mContext, Long.parseLong(courseInformation.getRoomId()), courseInformation.getSign(), user, msg -> ToastUitl.showToast(msg));

                        }

                    } else {
                        // Only video source 2 leads to a token request; for any other source the
                        // tap does nothing.
                        if (courseInformation.getVideoSource() == 2) {
                            IndexUtils.getToken(courseInformation.getRoomId(), courseInformation.getBaijiayunDomain(), courseInformation.getUserName(), courseInformation.getUserNumber(), mContext);
                        }

                    }

                });


            }
        };
        irc.setAdapter(adapter);

    }


}
