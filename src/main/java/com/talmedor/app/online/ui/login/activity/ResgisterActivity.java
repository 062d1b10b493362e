/*
 * Registration screen with phone, password and SMS code fields plus an agreement checkbox. On
 * every edit, mTextWatcher copies all three fields into loginName, password and code, caches their
 * lengths, and enables the get-code and submit buttons. checkAgree applies the same submit rule
 * when the checkbox changes. getCode checks the phone number, then getCodeWait starts a 60-second
 * countdown thread posting to handlerButton and calls registerCode, which sends the number to
 * USER_REGISTER. A network failure or the already-registered reply clears isRunning, which stops
 * the countdown and restores the button. submitRegister checks the phone and password, then passes
 * all three values and the error view to LoginUtils.register.
 */
package com.talmedor.app.online.ui.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.utils.StringUtil;

import java.util.HashMap;

public class ResgisterActivity extends BaseActivity {

    @Bind(R.id.register_edt_username)
    EditText register_edt_username;
    @Bind(R.id.register_edt_password)
    EditText register_edt_password;
    @Bind(R.id.register_edt_code)
    EditText register_edt_code;

    @Bind(R.id.register_next)
    Button register_next;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;

    @Bind(R.id.register_tv_xieYi)
    TextView register_tv_xieYi;
    @Bind(R.id.register_tv_private)
    TextView register_tv_private;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_registerError)
    TextView tv_registerError;

    @Bind(R.id.register_check_agree)
    CheckBox register_check_agree;

    @Bind(R.id.register_img_password_close)
    ImageView register_img_password_close;
    @Bind(R.id.register_img_username_close)
    ImageView register_img_username_close;
    @Bind(R.id.register_img_password_eyes)
    ImageView register_img_password_eyes;

    /**
     * Cached by mTextWatcher and read by the checkbox listener; all are 0 until the first edit.
     */
    private int userNameLength, passwordLength, codeLength;

    /**
     * Null until mTextWatcher first runs; getCode's TextUtils.isEmpty check treats null as empty.
     */
    private String loginName, password;

    private String code;
    /**
     * Set true by each getCode and cleared by registerCode's failure paths and onDestroy; both the
     * countdown thread and handlerButton check it.
     */
    private boolean isRunning = true;

    @Override
    public int getLayoutId() {
        return R.layout.resgister;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        SetTranslanteBar();
        // The checkbox listener is installed before the text watchers, so both gates exist before
        // any input arrives.
        checkAgree();
        tv_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        register_tv_xieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        register_tv_private.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // One shared watcher re-reads all three fields on each change, so it never needs to know
        // which field fired.
        register_edt_username.addTextChangedListener(mTextWatcher);
        register_edt_password.addTextChangedListener(mTextWatcher);
        register_edt_code.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.register_tv_xieYi)
    public void startAgreement() {
        Intent intent = new Intent(mContext, AgreementActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.register_tv_private)
    public void startPrivateAgreement() {
        Intent intent = new Intent(mContext, PrivateAgreementActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login)
    public void startLogin() {       //跳转到登录页面
        finish();
    }

    @OnClick(R.id.register_img_password_eyes)
    public void showOrHide() {       //隐藏或者显示密码
        // Hidden means exactly TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, 1 + 128 = 129;
        // any other type, plain text included, is treated as visible and switched to hidden.
        if (register_edt_password.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD+InputType.TYPE_CLASS_TEXT) {
            register_img_password_eyes.setBackgroundResource(R.mipmap.icon_eyes);
            register_edt_password.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            register_img_password_eyes.setBackgroundResource(R.mipmap.icon_eyes_hide);
            register_edt_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD+InputType.TYPE_CLASS_TEXT);
        }
    }


    @OnClick(R.id.register_next)
    public void submitRegister() {       //提交注册
        // The phone is checked before the password, so only the first error shows; the code is not
        // checked here, but the button is only enabled when the code field is non-empty.
        if (StringUtil.isInvalidPhoneNumber(loginName)) {
            tv_registerError.setText("手机号码格式不正确");
        } else if (StringUtil.isInvalidPassword(password)) {
            tv_registerError.setText("密码为6-12位数字或字母组合");
        } else {
            startProgressDialog("注册中...");
            LoginUtils.register(loginName, password, code, this, tv_registerError);
        }
    }

    @OnClick(R.id.btn_get_code)
    public void getCode() {         //获取验证码倒计时
        // Reset before validation so a countdown stopped by registerCode can run again on the next
        // attempt.
        isRunning = true;
        if (TextUtils.isEmpty(loginName)) {   //判断是否为空
            tv_registerError.setText("请输入手机号");
            return;
        } else if (StringUtil.isInvalidPhoneNumber(loginName)) {  //判断是否是手机号码
            tv_registerError.setText("手机号码格式不正确");
        } else {
            getCodeWait();
        }
    }

    /**
     * The thread is started before registerCode, so the countdown begins at once and does not wait
     * for the server's reply.
     */
    private void getCodeWait() {
        new Thread(() -> {
            for (int i = 60; i >= 0; i--) {
                try {
                    // Once isRunning turns false, the remaining turns skip both the send and the
                    // sleep, so the thread ends almost at once.
                    if (isRunning) {
                        Message msg = new Message();
                        msg.what = i;
                        handlerButton.sendMessage(msg);
                        // 60 shows at once, and 0 arrives about 60 seconds later, when the handler
                        // re-enables the button.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        registerCode();
    }


    /***清除用户名输入**/
    @OnClick(R.id.register_img_username_close)
    public void clearUserName() {
        // Clearing the text fires mTextWatcher, which sets the length to 0 and disables the submit
        // and get-code buttons.
        register_edt_username.getText().clear();
        register_img_username_close.setVisibility(View.GONE);
    }

    /***清除密码输入**/
    @OnClick(R.id.register_img_password_close)
    public void clearPassWord() {
        register_edt_password.getText().clear();
        register_img_password_close.setVisibility(View.GONE);
    }


    /***协议是否勾选***/
    public void checkAgree() {
        // Checking the box enables submit only when the phone has at least 11 characters, the
        // password at least 6 and the code at least 1; unchecking always disables it. These limits
        // match mTextWatcher's and must stay in sync. setChecked with the current state does not
        // fire this listener again.
        register_check_agree.setOnCheckedChangeListener((v, b) -> {
            if (b) {
                register_check_agree.setChecked(true);  //点击
                if (userNameLength >= 11 && passwordLength >= 6 && codeLength > 0) {
                    register_next.setEnabled(true);
                } else {
                    register_next.setEnabled(false);
                }
            } else {
                register_check_agree.setChecked(false);  //未点击
                register_next.setEnabled(false);
            }
        });
    }

    /**
     * 文本变化监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            userNameLength = register_edt_username.getText().length();
            passwordLength = register_edt_password.getText().length();
            codeLength = register_edt_code.getText().length();
            loginName = register_edt_username.getText().toString();
            password = register_edt_password.getText().toString();
            code = register_edt_code.getText().toString();
            // Get-code turns on at 11 characters: 10 keeps it disabled and 11 enables it; the
            // number's format is only checked when the button is pressed.
            if (loginName.length() >= 11) {
                btn_get_code.setEnabled(true);
            } else {
                btn_get_code.setEnabled(false);
            }
            if (userNameLength > 0) {
                register_img_username_close.setVisibility(View.VISIBLE);
            } else {
                register_img_username_close.setVisibility(View.GONE);
            }
            if (passwordLength > 0) {
                register_img_password_close.setVisibility(View.VISIBLE);
            } else {
                register_img_password_close.setVisibility(View.GONE);
            }

            // For example, 11 phone characters, 6 password characters, 1 code character and a
            // checked box enable submit; deleting one password character disables it again.
            if (userNameLength >= 11 && passwordLength >= 6 && codeLength > 0 && register_check_agree.isChecked()) {
                register_next.setEnabled(true);
            } else {
                register_next.setEnabled(false);
            }
        }
    };

    //获取验证码倒计时
    Handler handlerButton = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 shows the retry text and re-enables the button, while any other value shows the
            // seconds left and keeps it disabled. After isRunning is cleared, queued ticks cannot
            // overwrite the text that registerCode restored.
            if (isRunning) {
                if (msg.what == 0) {
                    btn_get_code.setText("重新获取");
                    btn_get_code.setEnabled(true);
                } else {
                    btn_get_code.setText(msg.what + "");
                    btn_get_code.setEnabled(false);
                }
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Sends only the phone number as mobile. The what check ties the reply to this request, and a
     * successful result changes nothing, so the countdown keeps running.
     */
    public void registerCode() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", loginName);
        HttpRequest.requestPXJYServer(HttpConfig.USER_REGISTER, param, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (what == HttpConfig.USER_REGISTER.getWhat()) {
                    if (!result.isSucceed()) {
                        tv_registerError.setText(result.getMessage());
                        // Only an exact match on this message stops the countdown; other failure
                        // messages are shown while the countdown continues.
                        if ("该手机号已注册！".equals(result.getMessage())) {
                            isRunning = false;
                            btn_get_code.setText("发送验证码");
                            btn_get_code.setEnabled(true);
                        }
                    }
                }
            }

            // No code was sent: the countdown stops and the button is restored.
            @Override
            public void onFailed(int what) {
                isRunning = false;
                btn_get_code.setText("发送验证码");
                btn_get_code.setEnabled(true);
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the timer thread stops sleeping and queued ticks are
        // ignored.
        isRunning = false;
        super.onDestroy();
    }
}
