/*
 * Shows a student's class-history list for one month, filtered by a class mode, a course type and
 * an optional subject name, and lets the user change those filters through three popups. initView
 * builds the list adapter, puts the current date in the month field, loads the list once and seeds
 * the course-type options; after that the list reloads only when the find button is clicked. The
 * fields status and courseType, the list courseTypeList and the month and subject views are the
 * shared filter state: onClick and the popup listeners write them, and getDataList reads them when
 * it builds the request. Choosing a class mode rebuilds courseTypeList, which the course-type
 * popup then lists.
 */
package com.talmedor.app.online.ui.main.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talmedor.app.online.R;
import com.talmedor.app.online.adapter.StudentHistoryListAdapter;
import com.talmedor.app.online.adapter.TypeListViewAdapter;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.CourseInformation;
import com.talmedor.app.online.bean.CourseType;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.StringUtil;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.CompositePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 漏缺课
 */
public class MissedClassFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.relative_classType)
    RelativeLayout relative_classType;

    @Bind(R.id.tv_classType)
    TextView tv_classType;

    @Bind(R.id.img_type)
    ImageView img_type;

    @Bind(R.id.relative_classYearMonth)
    RelativeLayout relative_classYearMonth;

    @Bind(R.id.tv_classYearMonth)
    TextView tv_classYearMonth;

    @Bind(R.id.tv_classSubject)
    EditText tv_classSubject;

    @Bind(R.id.tv_find)
    TextView tv_find;

    @Bind(R.id.tv_courseType)
    TextView tv_courseType;

    @Bind(R.id.img_type2)
    ImageView img_type2;

    @Bind(R.id.relative_courseType)
    RelativeLayout relative_courseType;

    @Bind(R.id.linear_no_course)
    LinearLayout linear_no_course;

    @Bind(R.id.irc)
    XRecyclerView irc;

    private LinearLayout layout;
    private ListView listViewSpinner;

    private StudentHistoryListAdapter adapter;
    private List<CourseInformation> courseInformationList = new ArrayList<>();

    /**
     * "00" means no class-mode filter; getDataList sends status as "type" only when it differs
     * from "00", and showPopu and onClick use it to pick the highlighted option.
     */
    private String status = "00";//课程类型
    /**
     * Cleared in onDestroy; a response arriving after that skips all updates to the list views.
     */
    private boolean isRunning=true;
    private static final String KEY_STATUS = "key_status";
    private PopupWindow popupWindow, mLocationWindow;
    private CompositePopupWindow popComposite;

    private TextView tv_classAll;
    private TextView tv_classFace;
    private TextView tv_classLive;
    private TypeListViewAdapter typeListViewAdapter;
    private List<CourseType> courseTypeList = new ArrayList<>();
    /**
     * Labels for the course-type choices; a label's index becomes the CourseType id, and that id
     * is sent as courseType, so index 0 stands for no course-type filter.
     */
    private String[] typeName = {"全部", "一对一", "小班课", "大班课"};
    /**
     * Id of the chosen course type; 0 leaves the courseType parameter out of the request.
     */
    private int courseType = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.missedclass_fragment;
    }

    @Override
    protected void initView() {
        initAdpter();

        // getDataList later derives the month parameter from this text by removing its dashes, so
        // the month field must hold this dashed form.
        tv_classYearMonth.setText(StringUtil.longToDate2(System.currentTimeMillis()));
        // The first load runs without the progress dialog that the find button starts.
        getDataList();

        relative_courseType.setOnClickListener(this);
        relative_classType.setOnClickListener(this);
        relative_classYearMonth.setOnClickListener(this);
        tv_find.setOnClickListener(this);

        // The year-month picker is built once here and reused by every pickYearMonth call.
        popComposite = new CompositePopupWindow(getActivity());
        popComposite.setYearMonth();

        // Seeds the course-type options with all four labels, whose ids are their indexes 0 to 3.
        for (int i = 0; i < typeName.length; i++) {
            CourseType type = new CourseType();
            type.setId(i);
            type.setName(typeName[i]);
            courseTypeList.add(type);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Builds a fragment with the given action saved in its arguments bundle under KEY_STATUS.
     */
    public static MissedClassFragment newInstance(String action) {
        MissedClassFragment fragment = new MissedClassFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_STATUS, action);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 课程上课记录列表
     */
    private void getDataList() {
        // Builds the request parameters from the current filter state: mobile and month always,
        // and type, courseType and subjectName only when a filter is set.
        final HashMap<String, String> map = new HashMap<>();
        // Removes the dashes from the shown month, so a year-month text is sent as a plain digit
        // string.
        String  month=tv_classYearMonth.getText().toString().replace("-","");

        // The phone number here and the token passed at the end of the call both come from stored
        // preferences through DataHelper.
        map.put("mobile", DataHelper.getStringSF(getActivity(), "phoneNumber"));
        if (!status.equals("00")){
            map.put("type", status);
        }
        if (courseType!=0) {
            map.put("courseType", courseType + "");
        }
        map.put("month", month);
        // subjectName is added only for a non-empty entry, so a blank field searches all subjects.
        if (tv_classSubject.getText().toString() != null && !tv_classSubject.getText().toString().isEmpty()) {
            map.put("subjectName", tv_classSubject.getText().toString());
        }
        HttpRequest.requestCDPXJYServer(HttpConfig.GETLISTHISTORYCOURSEFORDAY,
                map, new IHttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Result<String> result) {
                        // A failed result only shows its message and leaves the current list on
                        // screen.
                        if (!result.isSucceed()) {
                            UiUtils.makeText(result.getMessage());

                        } else {
                            if (result.isSucceed()) {
                                // The result is a JSON object whose itemList string is parsed into
                                // CourseInformation objects; this replaces the list field, so the
                                // adapter receives the new data through replaceAll rather than
                                // through the list it was built with.
                                JSONObject job = JSON.parseObject(result.getResult());
                                closeCurrentPage();
                                courseInformationList = JSON.parseArray(job.getString("itemList"), CourseInformation.class);
                                // Views are updated only while the fragment is alive; after
                                // onDestroy the parsed data is kept but nothing is shown.
                                if (isRunning==true){
                                    // A null or empty itemList hides the list, shows the empty
                                    // placeholder and clears the adapter.
                                    if (courseInformationList != null && courseInformationList.size() > 0) {
                                        irc.setVisibility(View.VISIBLE);
                                        linear_no_course.setVisibility(View.GONE);
                                        adapter.replaceAll(courseInformationList);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        closeCurrentPage();
                                        irc.setVisibility(View.GONE);
                                        linear_no_course.setVisibility(View.VISIBLE);
                                        adapter.clear();
                                    }
                                }


                            }
                        }
                    }

                    @Override
                    public void onFailed(int what) {
                        // Both failure and finish stop the progress dialog that the find button
                        // starts; the first load from initView starts none.
                        stopProgressDialog();
                    }

                    @Override
                    public void onFinish(int what) {
                        stopProgressDialog();
                    }
                },DataHelper.getStringSF(getActivity(), "token"));
    }

    /**
     * Sets up a vertical list with pull-to-refresh and load-more turned off, so data arrives only
     * through getDataList; the adapter starts with the still-empty list.
     */
    private void initAdpter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(manager);
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        irc.setNestedScrollingEnabled(false);
        adapter = new StudentHistoryListAdapter(getActivity(), courseInformationList);
        irc.setAdapter(adapter);
    }


    @TargetApi(19)
    private void showPopu() {
        // The class-mode popup is built once and reused; its highlight is set from status only on
        // this first build, and the onClick cases keep it in step afterwards.
        if (mLocationWindow == null) {
            View view_pop = getLayoutInflater().inflate(R.layout.layout_popup_search, null);
            tv_classAll = view_pop.findViewById(R.id.tv_classAll);

            tv_classFace = view_pop.findViewById(R.id.tv_classFace);
            tv_classLive = view_pop.findViewById(R.id.tv_classLive);
            tv_classAll.setOnClickListener(this);
            tv_classFace.setOnClickListener(this);
            tv_classLive.setOnClickListener(this);

            // Highlights the option matching the current status; a status other than these three
            // leaves none highlighted.
            if ("00".equals(status)) {
                //00-全部 01-面授 02-直播
                tv_classAll.setSelected(true);
                tv_classFace.setSelected(false);
                tv_classLive.setSelected(false);
            } else if ("01".equals(status)) {
                tv_classAll.setSelected(false);
                tv_classFace.setSelected(true);
                tv_classLive.setSelected(false);
            } else if ("02".equals(status)) {
                tv_classAll.setSelected(false);
                tv_classFace.setSelected(false);
                tv_classLive.setSelected(true);
            }

            // The window is focusable and accepts outside touches, so a touch outside dismisses
            // it; a background drawable is set because older platform versions dismiss on outside
            // touch only when one is present.
            mLocationWindow = new PopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mLocationWindow.setTouchable(true);
            mLocationWindow.setOutsideTouchable(true);
            mLocationWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

            mLocationWindow.showAsDropDown(relative_classType, 0, 0, Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
            // The arrow icon points up while the popup shows, and the dismiss listener below turns
            // it back down.
            img_type.setBackgroundResource(R.mipmap.icon_up);
        } else {
            img_type.setBackgroundResource(R.mipmap.icon_up);
            mLocationWindow.showAsDropDown(relative_classType, 0, 0, Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        }
        // Set again on each show, replacing the earlier listener, so only one listener is ever
        // attached.
        mLocationWindow.setOnDismissListener(() -> img_type.setBackgroundResource(R.mipmap.icon_xia));

    }

    /**
     * Closes the class-mode popup only if it exists and is showing, so onClick can call this even
     * when the popup was never built.
     */
    private void dismissPopu() {
        if (mLocationWindow != null && mLocationWindow.isShowing())
            mLocationWindow.dismiss();
    }


    /**
     * Last year-month picked in the composite popup; the same value is written into
     * tv_classYearMonth.
     */
    private String yearMonth;

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void pickYearMonth() {
        // Hides the keyboard first, since the subject field may hold focus when the picker opens.
        hideKeyboard();
        // The same click toggles: a showing picker is closed, otherwise it opens under the month
        // text.
        if (popComposite.isShow()) {
            popComposite.dismiss();
        } else {
            popComposite.show(tv_classYearMonth);
            popComposite.setSelectComposite((year, month, day) -> {
                // The month is padded to two digits, so month 3 gives "03" and month 11 stays
                // "11"; the day argument is not used.
                yearMonth = year + "-" + (month < 10 ? "0" + month : month);
                tv_classYearMonth.setText(yearMonth);
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // AntiShake.check returns true for a repeated click on the same id, and that click is
        // dropped.
        if (AntiShake.check(v.getId())) {    //判断是否多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.relative_classType:
                showPopu();
                break;
            case R.id.relative_classYearMonth:
                pickYearMonth();
                break;
            case R.id.relative_courseType:
                showPopupWindow();
                break;
            // Choosing a class mode sets status, updates the label and highlight, and rebuilds
            // courseTypeList for the course-type popup before closing this popup; this mode and
            // the live mode keep courseType, since all four ids stay listed.
            case R.id.tv_classAll:
                status = "00";
                tv_classType.setText("全部");
                tv_classAll.setSelected(true);
                tv_classFace.setSelected(false);
                tv_classLive.setSelected(false);
                courseTypeList.clear();
                typeName = new String[]{"全部", "一对一", "小班课", "大班课"};
                for (int i = 0; i < typeName.length; i++) {
                    CourseType type = new CourseType();
                    type.setId(i);
                    type.setName(typeName[i]);
                    courseTypeList.add(type);
                }
                dismissPopu();
                break;
            // This mode lists only two course types, so courseType and its label are reset to 0,
            // because an earlier choice of 2 or 3 would no longer appear in the list.
            case R.id.tv_classFace:
                status = "01";
                tv_classAll.setSelected(false);
                tv_classFace.setSelected(true);
                tv_classLive.setSelected(false);
                tv_classType.setText("面授");
                courseTypeList.clear();
                typeName = new String[]{"全部", "一对一"};
                for (int i = 0; i < typeName.length; i++) {
                    CourseType type = new CourseType();
                    type.setId(i);
                    type.setName(typeName[i]);
                    courseTypeList.add(type);
                }
                tv_courseType.setText("全部");
                courseType = 0;
                dismissPopu();
                break;
            case R.id.tv_classLive:
                status = "02";
                tv_classAll.setSelected(false);
                tv_classFace.setSelected(false);
                tv_classLive.setSelected(true);
                tv_classType.setText("直播");
                courseTypeList.clear();
                typeName = new String[]{"全部", "一对一", "小班课", "大班课"};
                for (int i = 0; i < typeName.length; i++) {
                    CourseType type = new CourseType();
                    type.setId(i);
                    type.setName(typeName[i]);
                    courseTypeList.add(type);
                }
                dismissPopu();
                break;
            // Only this click sends a new search; changing filters alone does not reload the list.
            // The dialog started here is stopped in the request's finish or fail callback.
            case R.id.tv_find:
                startProgressDialog();
                getDataList();
                break;
            default:
                break;
        }
    }

    /**
     * Set to true once a course type has been picked from the dropdown.
     */
    public boolean flag = false;

    /**
     * Builds a new course-type dropdown on each call from the current courseTypeList, as wide as
     * the row it drops from; nothing opens when the list is empty.
     */
    private void showPopupWindow() {
        if (courseTypeList != null && courseTypeList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            layout = (LinearLayout) inflater.inflate(R.layout.dialog2, null);
            listViewSpinner = layout.findViewById(R.id.lv_dialog);
            typeListViewAdapter = new TypeListViewAdapter(getActivity(), courseTypeList);
            listViewSpinner.setAdapter(typeListViewAdapter);

            popupWindow = new PopupWindow(getActivity());
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            popupWindow.setWidth(relative_courseType.getWidth());
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setContentView(layout);

            popupWindow.showAsDropDown(relative_courseType, 0, 0);
            img_type2.setBackgroundResource(R.mipmap.icon_up);

            // Picking an item copies that entry's name to the label and its id to courseType;
            // position indexes courseTypeList, whose ids equal their positions as built in
            // initView and onClick.
            listViewSpinner.setOnItemClickListener((parent, view, position, id) -> {
                parent.setVisibility(View.VISIBLE);
                flag = true;
                tv_courseType.setText(courseTypeList.get(position).getName());
                courseType = courseTypeList.get(position).getId();
                popupWindow.dismiss();
                popupWindow = null;
            });

            // On any dismissal, including the one from an item click, the down arrow comes back
            // and the reference is dropped, so the next click builds a fresh window.
            popupWindow.setOnDismissListener(() -> {
                img_type2.setBackgroundResource(R.mipmap.icon_xia);
                popupWindow = null;
            });
        }
    }


    /**
     * Uses the decor view's window token to hide the soft keyboard; if the decor view does not
     * exist yet, nothing is done.
     */
    private void hideKeyboard() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the superclass call so that a request still in flight skips its view
        // updates.
        isRunning=false;
        super.onDestroy();
    }
}
