/*
 * Runs the first step of changing a password: the user supplies a phone number and a verification
 * code, and LoginUtils sends them on. Unless the MODTYPE extra is 1, initView prefills and locks
 * the number. It then attaches one shared TextWatcher that keeps loginName and code current and
 * decides when the code and next buttons are enabled. Requesting a code starts a background
 * countdown thread that posts once a second to handlerButton. The handler relabels the button on
 * the UI thread and records the value in countdown, so the watcher won't re-enable the button
 * mid-countdown.
 */
package com.talmedor.app.online.ui.login.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.StringUtil;

public class ModPassword1Activity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    @Bind(R.id.mod_next)
    Button mod_next;
    @Bind(R.id.mod_tv_username)
    TextView mod_tv_username;
    @Bind(R.id.mod_edt_username)
    EditText mod_edt_username;
    @Bind(R.id.mod_edt_code)
    EditText mod_edt_code;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_modError)
    TextView tv_modError;
    @Bind(R.id.mod_img_username_close)
    ImageView mod_img_username_close;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Cleared in onDestroy, and read by both the countdown thread and handlerButton so they stop
     * updating the button.
     */
    private boolean isRunning = true;
    /**
     * MODTYPE value from the launching intent. 1 leaves the number field empty and editable, and
     * any other value (2 when the extra is absent) prefills it. It is passed on to
     * LoginUtils.modCode.
     */
    private int index = 2;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mod_password_1;
    }


    @Override
    public void initView() {
        index = getIntent().getIntExtra(AppContants.MODTYPE, 2);
        if (index != 1) {
            tv_title.setText("修改密码");
            mod_edt_username.setText(DataHelper.getStringSF(mContext, "phoneNumber"));
            mod_edt_username.setFocusable(false);
            // The watchers are attached only below, so this prefill does not run afterTextChanged.
            // That is why the code button and loginName have to be set here by hand.
            btn_get_code.setEnabled(true);
            loginName = mod_edt_username.getText().toString();
        }

        setPagersMargin(toolbar);
        SetTranslanteBar();
        mod_edt_username.addTextChangedListener(mTextWatcher);
        mod_edt_code.addTextChangedListener(mTextWatcher);
    }


    @OnClick({R.id.tv_back, R.id.mod_next, R.id.btn_get_code, R.id.mod_img_username_close})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.mod_next:
                startNext();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.mod_img_username_close:
                // Clearing the text also runs the watcher, which disables both buttons because
                // loginName becomes empty.
                mod_edt_username.getText().clear();
                mod_img_username_close.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 立即修改
     */
    private void startNext() {
        // When isInvalidPhoneNumber returns true, the format message is shown and no request is sent.
        if (StringUtil.isInvalidPhoneNumber(loginName)) {
            tv_modError.setText("手机号码格式不正确");
            return;
        } else {
            startProgressDialog();
            LoginUtils.modCode(loginName, code, this, tv_modError, index);
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if (StringUtil.isInvalidPhoneNumber(loginName)) {
            tv_modError.setText("手机号码格式不正确");
            return;
        } else {
            getCodeWait();
        }
    }


    /**
     * 按钮倒计时60秒，并请求发送验证码
     */
    private void getCodeWait() {
        // i counts from 60 down to 0 with a one-second sleep after each message, so the handler
        // sees 61 values over about a minute, ending with 0. Once isRunning is false, the loop
        // still runs to its end but sends nothing and no longer sleeps.
        new Thread(() -> {
            for (int i = 60; i >= 0; i--) {
                try {
                    if (isRunning) {
                        Message msg = new Message();
                        msg.what = i;
                        handlerButton.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The code request goes out at once on the calling thread; it does not wait for the
        // countdown thread, which only drives the button label.
        LoginUtils.modCode(loginName, tv_modError);
    }


    private int countdown = 0;
    /**
     * Created on the UI thread with the no-argument constructor, so it is tied to that thread's
     * looper and can touch the button.
     */
    Handler handlerButton = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Checked again here so that messages already queued before onDestroy do not reach the
            // button.
            if (isRunning) {
                countdown = msg.what;
                // Example: values 60 to 1 show the number with the button disabled. At 0 the retry
                // label returns, the button is enabled, and countdown becomes 0 so typing may
                // enable it again.
                if (msg.what == 0) {
                    btn_get_code.setText("重新获取");
                    btn_get_code.setEnabled(true);
                } else {
                    btn_get_code.setText("" + msg.what);
                    btn_get_code.setEnabled(false);
                }
            }
        }
    };

    private String loginName;
    private String code;
    private boolean hasUserName, hasCode;
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher serves both fields, so every edit recomputes both trimmed values and all
            // button states from scratch.
            hasUserName = mod_edt_username.getText().length() > 0;
            hasCode = mod_edt_code.getText().length() > 0;
            loginName = mod_edt_username.getText().toString().trim();
            code = mod_edt_code.getText().toString().trim();
            // At least 11 characters are needed. While a countdown runs (countdown != 0), typing
            // never re-enables the code button.
            if (loginName.length() >= 11) {
                if (countdown == 0) {
                    btn_get_code.setEnabled(true);
                }
            } else {
                btn_get_code.setEnabled(false);
            }
            // Example: an 11-character trimmed number with code 1234 enables next. Deleting one
            // digit of the number disables both next and the code button.
            if (loginName.length() >= 11 && code.length() > 0) {
                mod_next.setEnabled(true);
            } else {
                mod_next.setEnabled(false);
            }
            if (hasUserName) {
                // The clear icon shows only in mode 1, where the number is editable. A missing
                // extra reads as 0 here, which is also not 1, so it agrees with initView's default
                // of 2.
                if (getIntent().getIntExtra(AppContants.MODTYPE, 0) != 1) {
                    mod_img_username_close.setVisibility(View.GONE);
                } else {
                    mod_img_username_close.setVisibility(View.VISIBLE);
                }
            } else {
                mod_img_username_close.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first. Clearing isRunning stops the countdown from touching
        // the button.
        CallServer.getInstance().cancelAll();
        super.onDestroy();
        isRunning = false;
    }


}
