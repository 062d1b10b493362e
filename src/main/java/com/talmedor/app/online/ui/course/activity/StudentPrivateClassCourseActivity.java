/*
 * Shows one class's details and splits its lessons across two tabs. initView reads classId and
 * classType from the launching Intent, sets the type icon, then requests the class detail with the
 * stored phone number and token. A successful reply fills the header texts and parses itemList
 * into CourseInformation. When that list is non-empty, initTabs builds a two-page pager whose
 * fragments both receive the whole list. The isRunning flag is cleared in onDestroy and keeps the
 * callback off the views after that.
 */
package com.talmedor.app.online.ui.course.activity;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.CourseInformation;
import com.talmedor.app.online.ui.course.fragment.StudentPrivateInClassFragment;
import com.talmedor.app.online.ui.course.fragment.StudentPrivateNoClassFragment;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudentPrivateClassCourseActivity extends BaseActivity {
    @Bind(R.id.tv_courseName)
    TextView tv_courseName;
    @Bind(R.id.tv_subject)
    TextView tv_subject;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.img_type)
    ImageView img_type;
    @Bind(R.id.mainViewPager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    private BaseFragmentAdapter mAdapter;
    private List<String> listTitle;
    private List<Fragment> fragments;
    private List<CourseInformation> courseInformationList;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    private String classCode;
    /**
     * classType 2 selects the small-class icon. 0, the default when the extra is absent, and any
     * other value select the regular class icon.
     */
    private int classType;
    /**
     * Starts true and is cleared in onDestroy; the response callback checks it before touching any
     * view.
     */
    private boolean isRunning = true;

    @Override
    public int getLayoutId() {
        return R.layout.private_class_course;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The class code is read from the extra named classId and later sent as classCode. It is
        // null if that extra is missing.
        classCode = getIntent().getStringExtra("classId");
        classType = getIntent().getIntExtra("classType", 0);
        setPagersMargin(toolbar);
        SetTranslanteBar();
        tv_back.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        });
        if (classType == 2) {
            img_type.setBackgroundResource(R.mipmap.icon_small_class);
        } else {
            img_type.setBackgroundResource(R.mipmap.icon_class);
        }
        getDataList();

    }

    /**
     * Called only after a successful reply that has at least one item.
     */
    private void initTabs(List<CourseInformation> list) {
        listTitle = new ArrayList<>();
        listTitle.add("已上课");
        listTitle.add("未上课");
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), getFragments(list), listTitle);
        // A limit of 2 with only two pages keeps both fragments attached while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // Selecting a tab jumps to its page with smooth scrolling off, so the change is immediate.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs 0 and 1 exist only after setupWithViewPager has read the two-page adapter, so these
        // lookups must come after it. Each title is then set on the custom layout's tabTitle view.
        TabLayout.Tab tabfirst = mTabLayout.getTabAt(0);
        tabfirst.setCustomView(R.layout.tab_item);
        TabLayout.Tab tabsecond = mTabLayout.getTabAt(1);
        tabsecond.setCustomView(R.layout.tab_item);
        TextView titlefirst = tabfirst.getCustomView().findViewById(R.id.tabTitle);
        TextView titlesecond = tabsecond.getCustomView().findViewById(R.id.tabTitle);
        titlefirst.setText(listTitle.get(0));
        titlesecond.setText(listTitle.get(1));
    }

    /**
     * Both fragments get the same unfiltered list and differ only by the "0" and "1" arguments.
     * Each call also replaces the fragments field.
     */
    public List<Fragment> getFragments(List<CourseInformation> list) {
        this.fragments = new ArrayList<>();
        fragments.add(StudentPrivateInClassFragment.newInstance("0", list));
        fragments.add(StudentPrivateNoClassFragment.newInstance("1", list));
        return fragments;
    }

    /**
     * Returns null until a successful response has been parsed.
     */
    public List<CourseInformation> getCourseList() {
        return courseInformationList;
    }

    private void getDataList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("classCode", classCode);
        map.put("mobile", DataHelper.getStringSF(mContext, "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETCLASSCOURSELISTDETAIL, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (!result.isSucceed()) {
                    UiUtils.makeText(result.getMessage());
                } else {
                    if (result.isSucceed()) {
                        JSONObject json = JSON.parseObject(result.getResult());
                        if (json != null) {
                            String courseDateRange = json.getString("courseDateRange");
                            String courseName = json.getString("courseName");
                            String stageSubjectName = json.getString("stageSubjectName");
                            // Once onDestroy has run, a late reply leaves the header and tabs
                            // untouched.
                            if (isRunning) {
                                tv_subject.setText(stageSubjectName);
                                tv_courseName.setText(courseName);
                                tv_date.setText(courseDateRange);
                                courseInformationList = JSON.parseArray(json.getString("itemList"), CourseInformation.class);
                                // A null or empty itemList leaves the pager without an adapter and
                                // the tabs empty, though the header texts above are still shown.
                                if (courseInformationList != null && courseInformationList.size() > 0) {
                                    initTabs(courseInformationList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what) {
                stopProgressDialog();
            }

            @Override
            public void onFinish(int what) {
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(mContext, "token"));
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy, so any callback that arrives afterwards sees
        // it as false.
        isRunning = false;
        super.onDestroy();
    }
}
