/*
 * Shows a short countdown after a password step, then opens LoginActivity. initView reads the
 * MODTYPE, phone number and password extras, sets the title when the type is not 1, and starts a
 * background thread that posts 3, 2, 1 and 0 to handlerButton one second apart. The handler runs
 * on the main thread: it writes each number into tv_Countdown and treats 0 as the jump. isRunning
 * is shared by the thread, the handler and onDestroy, which clears it so late ticks do nothing.
 * The jump button jumps at once, and the back text just finishes this screen.
 */
package com.talmedor.app.online.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.talmedor.app.online.R;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.utils.AntiShake;

/**
 * 修改密码
 */
public class ModPassword3Activity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_Countdown)
    TextView tv_Countdown;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.mod_jump)
    Button mod_jump;

    /**
     * Written on the main thread in onDestroy and read by both the timer thread and handlerButton;
     * once false, no further tick updates text or opens login.
     */
    private boolean isRunning = true;

    private String loginName;
    private String password;
    /**
     * Only the value 1 keeps the layout's own title; any other value, including the default 2,
     * sets the title text.
     */
    private int index = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mod_password_3;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // With no MODTYPE extra this gives 2, so the title is set.
        index = getIntent().getIntExtra(AppContants.MODTYPE,2);
        if(index != 1){
            tv_title.setText("修改密码");
        }
        loginName = getIntent().getStringExtra("phoneNumber");
        password = getIntent().getStringExtra("password");
        setPagersMargin(toolbar);
        SetTranslanteBar();
        // Started last, after the views are bound, because the handler writes into tv_Countdown.
        switchToAction();
    }



    /**
     * Sends 3, 2, 1 and 0 one second apart from a background thread, and the handler turns 0 into
     * the jump. Once isRunning is false, the loop skips the remaining steps without sleeping.
     */
    private void switchToAction() {
        new Thread(() -> {
            for (int i = 3; i >= 0; i--) {
                try {
                    if (isRunning) {
                        Message msg = new Message();
                        msg.what = i;
                        handlerButton.sendMessage(msg);
                        // Sleeping after each send makes 3 appear at once, then 2, 1 and 0 at
                        // about 1, 2 and 3 seconds; the jump therefore comes about 3 seconds after
                        // initView.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //倒计时结束后跳转登录页
    Handler handlerButton = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages already queued when onDestroy ran are dropped here, so a destroyed screen
            // neither updates its text nor starts login again.
            if (isRunning) {
                if (msg.what == 0) {
                    startLogin();
                } else {
                    tv_Countdown.setText(msg.what+"");
                }

            }

        }
    };




    @OnClick({R.id.tv_back, R.id.mod_jump})
    public void onClick(View view) {
        // When AntiShake.check returns true for this id, the click ends here with no action.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.mod_jump:
                // Jumping early does not stop the timer thread; isRunning only turns false once
                // this activity is destroyed.
                startLogin();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    /**
     * LoginActivity is started before AppManager's finishAllActivity is called; both the countdown
     * and the jump button come through here.
     */
    private void startLogin(){
        Intent intent= new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }
}
