/*
 * Handles phone-and-password login. initView prefills the phone number saved in preferences and,
 * until the user has accepted the privacy agreement, shows a dialog containing it. A shared
 * watcher caches trimmed copies of both fields, shows or hides their clear icons, and enables the
 * login button only for an 11-character phone field and a password of at least 6 characters.
 * intoMain checks the phone format before showing a progress dialog and calling LoginUtils.login.
 * The back key is handled in both onKeyDown and onKeyUp.
 */
package com.talmedor.app.online.ui.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.StringUtil;

/**
 * 用户登陆界面
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_edt_username)
    EditText login_edt_username;
    @Bind(R.id.login_edt_password)
    EditText login_edt_password;
    @Bind(R.id.login_btn)
    Button login_btn;
    @Bind(R.id.login_tv_register)
    TextView login_tv_register;
    @Bind(R.id.login_tv_forgetPassword)
    TextView login_tv_forgetPassword;
    @Bind(R.id.tv_loginError)
    TextView tv_loginError;
    @Bind(R.id.login_img_username_close)
    ImageView login_img_username_close;
    @Bind(R.id.login_img_password_close)
    ImageView login_img_password_close;
    /**
     * Time in milliseconds of the last back release that onKeyUp consumed; starting at 0 makes the
     * first release differ by far more than 500.
     */
    private long firstTime = 0;
    /**
     * Trimmed copies kept by the watcher; intoMain reads these rather than the fields.
     */
    private String loginName;
    private String password;
    private int userNameLength;
    private int passwordLength;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    @Override
    public void initView() {
        SetTranslanteBar();
        login_tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Watchers are attached before the prefill below, so setText runs afterTextChanged and the
        // cached name, icons and button state match the prefilled number.
        login_edt_username.addTextChangedListener(mTextWatcher);
        login_edt_password.addTextChangedListener(mTextWatcher);
        if (DataHelper.getStringSF(mContext, "phoneNumber") != null) {
            login_edt_username.setText(DataHelper.getStringSF(mContext, "phoneNumber"));
        }
        // The dialog comes back on every start until its agree button stores true under
        // "isFirstAgree".
        if (!DataHelper.getBooleanSF(mContext, "isFirstAgree")) {
            alertAgree();
        }

    }


    @OnClick(R.id.login_tv_register)
    public void startRegister() {
        Intent intent = new Intent(mContext, ResgisterActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.login_img_username_close)
    public void clearUserName() {
        // Clearing the text also fires the watcher, which recomputes the lengths and disables the
        // login button.
        login_edt_username.getText().clear();
        login_img_username_close.setVisibility(View.GONE);
    }


    @OnClick(R.id.login_img_password_close)
    public void clearPassWord() {
        login_edt_password.getText().clear();
        login_img_password_close.setVisibility(View.GONE);
    }

    @OnClick(R.id.login_tv_forgetPassword)
    public void forgetPassword() {
        Intent intent = new Intent(mContext, ModPassword1Activity.class);
        intent.putExtra(AppContants.MODTYPE, 1);
        startActivity(intent);
    }


    @OnClick(R.id.login_btn)
    public void intoMain() {

        // The button only guarantees a raw length of 11, so the format itself is checked here; a
        // rejected number only sets the error text and sends no request.
        if (StringUtil.isInvalidPhoneNumber(loginName)) {
            tv_loginError.setText("手机号格式不正确");
        } else {

            startProgressDialog("登录中...");
                LoginUtils.login(loginName, password, 2, LoginActivity.this, tv_loginError);
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        // loginName and password are trimmed, but userNameLength and passwordLength are measured
        // before trimming, so surrounding spaces count toward the length checks. Example: a space
        // followed by 10 digits has length 11 and enables the button, yet loginName then holds only
        // 10 digits.
        @Override
        public void afterTextChanged(Editable s) {
            userNameLength = login_edt_username.getText().length();
            passwordLength = login_edt_password.getText().length();
            loginName = login_edt_username.getText().toString().trim();
            password = login_edt_password.getText().toString().trim();
            if (userNameLength > 0) {
                login_img_username_close.setVisibility(View.VISIBLE);
            } else {
                login_img_username_close.setVisibility(View.GONE);

            }
            if (passwordLength > 0) {
                login_img_password_close.setVisibility(View.VISIBLE);
            } else {
                login_img_password_close.setVisibility(View.GONE);
            }
            // Example: 11 characters with a 6-character password enables the button; 10 or 12
            // characters, or a 5-character password, disables it.
            if (userNameLength == 11 && passwordLength >= 6) {
                login_btn.setEnabled(true);
            } else {
                login_btn.setEnabled(false);
            }
        }
    };

    /**
     * Both dialogs ignore outside touches and the back key, so only their buttons close them. The
     * content view is set after show(), replacing the dialog's default layout, and the views are
     * then found in that window.
     */
    private void alertAgree() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_agree);
        TextView tv_agree = window.findViewById(R.id.tv_agree);
        TextView tv_cancel = window.findViewById(R.id.tv_cancel);
        WebView agreement_web = window.findViewById(R.id.agreement_web);
        loadLocalPage(agreement_web);
        // Cancel leaves the agreement dialog open and stacks a second dialog over it whose OK
        // closes only itself, so the agreement stays up until agree is tapped.
        tv_cancel.setOnClickListener(view->{
            alertAgreeOk();
        });
        tv_agree.setOnClickListener(view -> {
            DataHelper.setBooleanSF(mContext,"isFirstAgree",true);
            alertDialog.dismiss();
        });
    }

    /**
     * The page is loaded from the app's assets after an empty document; any exception is printed
     * and swallowed, so the dialog still opens.
     */
    private void loadLocalPage(WebView webview) {
        try {
            String mimeType = "text/html";
            String encoding = "utf-8";
            webview.loadDataWithBaseURL(null, "", mimeType, encoding, null);
            webview.loadUrl("file:///android_asset/privacyprotocol.htm");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void alertAgreeOk() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_agree_ok);
        TextView tv_agree_ok = window.findViewById(R.id.tv_agree_ok);
        tv_agree_ok.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press counts, not repeats from holding the key; it
        // calls AppManager's finishAllActivity before the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            AppManager.getAppManager().finishAllActivity();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // A back release more than 500 ms after the last consumed one is recorded and consumed,
        // while a quicker one falls through. Example: releases at 10000 and 10300 ms give gaps of
        // 10000 and 300, so the first is consumed and the second goes to super.onKeyUp.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 500) {
                firstTime = secondTime;
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending CallServer requests are cancelled before the activity's own teardown.
        CallServer.getInstance().cancelAll();
        super.onDestroy();
    }
}
