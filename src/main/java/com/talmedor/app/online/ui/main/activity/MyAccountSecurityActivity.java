/*
 * Shows the saved phone number on the account-security screen and offers two actions: back closes
 * the screen, and update opens the password-change screen with a mode value of 2.
 */
package com.talmedor.app.online.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.ui.login.activity.ModPassword1Activity;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;

/**
 * 账号安全
 */

public class MyAccountSecurityActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Override

    public int getLayoutId() {
        return R.layout.my_account_security;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin(toolbar);
        SetTranslanteBar();
        // The number is read through DataHelper under the key phoneNumber, not fetched from the
        // server, so the screen shows whatever was last stored there.
        tv_phone.setText(DataHelper.getStringSF(mContext,"phoneNumber"));
    }

    @OnClick({R.id.tv_back, R.id.tv_update})
    public void onClick(View view) {
        // A true result from AntiShake.check for this view id drops the click, on top of the
        // debouncing the binder already applies.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_update: //修改密码
                Intent intent = new Intent(mContext, ModPassword1Activity.class);
                intent.putExtra(AppContants.MODTYPE, 2);
                startActivity(intent);
                break;
        }
    }
}
