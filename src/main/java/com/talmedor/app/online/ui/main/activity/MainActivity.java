package com.talmedor.app.online.ui.main.activity;

import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;

/**
 * 首页：课表（InClassFragment）和历史课程（MissedClassFragment）两页，以及“我的”各入口。
 * 绑定或切换学员后以 toClass=1 打开，显示课表页。
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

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
    }
}
