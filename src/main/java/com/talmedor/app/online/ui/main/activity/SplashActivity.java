/*
 * Launch screen that decides where the app goes after a one-second pause. initView resets the
 * stored eye-protection flag, reads the saved phone number and password from preferences, and
 * starts switchToAction's timer task. That task either hands both credentials to LoginUtils.login
 * or opens LoginActivity and closes the splash.
 */
package com.talmedor.app.online.ui.main.activity;

import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.ui.login.activity.LoginActivity;
import com.talmedor.app.online.utils.DataHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    private String loginName;
    private String password;
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Set to false on every launch, before anything else reads it.
        DataHelper.setBooleanSF(mContext, "isprotecteye", false);
        SetTranslanteBar();

        loginName = DataHelper.getStringSF(mContext, "phoneNumber");
        password = DataHelper.getStringSF(mContext,"password");
        switchToAction();


    }

    /**
     * 延时1秒后，有保存的账号密码则自动登录，否则进入登录页
     */
    private void switchToAction() {
        // run() executes on the Timer's own thread, not the main thread, after a single 1000 ms
        // delay. The timer is cancelled when the splash is destroyed, dropping a task not yet run.
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                 // Auto-login needs both values, and only null counts as missing.
                 if(password!=null&&loginName!=null){
                    // What happens after login is left to LoginUtils.login, which gets this
                    // activity as its context. The splash does not finish itself on this path.
                    LoginUtils.login(loginName,password,1, SplashActivity.this);
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }
            }
        };
        timer.schedule(task, 1000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
