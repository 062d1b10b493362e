/*
 * Hosts the home screen: initView builds a pager holding a schedule fragment and a history
 * fragment under two tabs, and onClick routes each of eight menu entries to its screen or to
 * logout. initView uses the three @Bind fields, so the view binder must have filled them before it
 * runs.
 */
package com.talmedor.app.online.ui.main.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.talmedor.app.online.R;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.ui.course.activity.CourseDetailListActivty;
import com.talmedor.app.online.ui.course.activity.CourseMyDataActivity;
import com.talmedor.app.online.ui.course.activity.OnlineEvaluationListActivity;
import com.talmedor.app.online.ui.main.fragment.InClassFragment;
import com.talmedor.app.online.ui.main.fragment.MissedClassFragment;
import com.talmedor.app.online.utils.AntiShake;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页：课表（InClassFragment）和历史课程（MissedClassFragment）两页，以及“我的”各入口。
 * 绑定或切换学员后以 toClass=1 打开，显示的也是课表页（第一页）。
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin(toolbar);
        SetTranslanteBar();
        List<Fragment> fragments = new ArrayList<>();
        // The order of the fragments fixes the tab order: index 0, the schedule, is the page shown
        // at start.
        fragments.add(InClassFragment.newInstance("inClass"));
        fragments.add(MissedClassFragment.newInstance("missedClass"));
        // Titles are matched to fragments by index, so both lists must have the same length and
        // order.
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("课表", "历史课程")));
        // setupWithViewPager builds the tabs from the adapter and keeps tab selection and paging
        // in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.main_info, R.id.main_message, R.id.main_switch, R.id.main_security, R.id.main_lessons,
            R.id.main_tests, R.id.main_downloads, R.id.main_logout})
    public void onClick(View view) {
        // AntiShake keys on the view id, so a quick second tap on the same entry is dropped while
        // a tap on a different entry passes.
        if (AntiShake.check(view.getId())) {  //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.main_info:
                startActivity(new Intent(mContext, MyInfoActivity.class));
                break;
            case R.id.main_message:
                // Only the message screen is started for a result, with request code 1.
                startActivityForResult(new Intent(mContext, MyMessageActivity.class), 1);
                break;
            case R.id.main_switch:
                startActivity(new Intent(mContext, SwitchStudentActivity.class));
                break;
            case R.id.main_security:
                startActivity(new Intent(mContext, MyAccountSecurityActivity.class));
                break;
            case R.id.main_lessons:
                startActivity(new Intent(mContext, CourseDetailListActivty.class));
                break;
            case R.id.main_tests:
                startActivity(new Intent(mContext, OnlineEvaluationListActivity.class));
                break;
            case R.id.main_downloads:
                startActivity(new Intent(mContext, CourseMyDataActivity.class));
                break;
            case R.id.main_logout:
                // Logout is the one entry that opens no screen here; LoginUtils.logout receives
                // the activity itself.
                LoginUtils.logout(this);
                break;
        }
    }
}
