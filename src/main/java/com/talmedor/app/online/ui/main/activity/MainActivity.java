package com.talmedor.app.online.ui.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.talmedor.app.online.R;
import com.talmedor.app.online.ui.main.fragment.InClassFragment;
import com.talmedor.app.online.ui.main.fragment.MissedClassFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页：课表（InClassFragment）和历史课程（MissedClassFragment）两页，以及“我的”各入口。
 * 绑定或切换学员后以 toClass=1 打开，显示课表页。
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
        fragments.add(InClassFragment.newInstance("inClass"));
        fragments.add(MissedClassFragment.newInstance("missedClass"));
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("课表", "历史课程")));
        tabLayout.setupWithViewPager(viewPager);
        if (getIntent().getIntExtra("toClass", 0) == 1) {
            viewPager.setCurrentItem(0);
        }
    }
}
