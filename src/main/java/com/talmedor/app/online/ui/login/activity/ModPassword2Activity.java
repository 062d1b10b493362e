/*
 * Runs the second step of changing a password: the user types a new password twice, and the screen
 * submits it for the phone number received in the phoneNumber extra. A single TextWatcher on both
 * fields enables submit once both trimmed entries reach six characters. The same watcher shows
 * each field's clear icon while that field holds any text. Before showing a progress dialog and
 * calling LoginUtils.modCode with the MODTYPE index, submitting checks the format with
 * StringUtil.isInvalidPassword and checks that the two entries match.
 */
package com.talmedor.app.online.ui.login.activity;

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
import com.talmedor.app.online.utils.StringUtil;

public class ModPassword2Activity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.mod_submit)
    Button mod_submit;
    @Bind(R.id.mod_edt_password2)
    EditText mod_edt_password2;
    @Bind(R.id.mod_edt_password)
    EditText mod_edt_password;
    @Bind(R.id.tv_modError)
    TextView tv_modError;
    @Bind(R.id.mod_img_password_close)
    ImageView mod_img_password_close;
    @Bind(R.id.mod_img_password2_close)
    ImageView mod_img_password2_close;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private boolean isRunning = true;
    /**
     * MODTYPE from the intent, 2 when absent; here it only changes the title, and it is passed on
     * to LoginUtils.modCode.
     */
    private int index = 2;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mod_password_2;
    }


    @Override
    public void initView() {
        index = getIntent().getIntExtra(AppContants.MODTYPE, 2);
        if (index != 1) {
            tv_title.setText("修改密码");
        }
        // getStringExtra gives null when the launching intent has no phoneNumber extra; this value
        // goes straight to modCode on submit.
        loginName = getIntent().getStringExtra("phoneNumber");

        setPagersMargin(toolbar);
        SetTranslanteBar();
        mod_edt_password.addTextChangedListener(mTextWatcher);
        mod_edt_password2.addTextChangedListener(mTextWatcher);
    }


    @OnClick({R.id.mod_submit, R.id.tv_back})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.mod_submit:
                startNext();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void startNext() {
        // Both fields are read fresh here rather than taken from the watcher's copies, so the
        // checks see exactly what the fields hold at click time.
        password = mod_edt_password.getText().toString().trim();
        password2 = mod_edt_password2.getText().toString().trim();
        // When isInvalidPassword returns true, the 6–12 character message is shown and nothing is sent.
        if (StringUtil.isInvalidPassword(password)) {
            tv_modError.setText("请输入6~12位数字，字母或组合");
            return;
        } else if (!password.equals(password2)) {
            tv_modError.setText("两次密码输入不一致");
            return;
        }
        startProgressDialog("修改密码中");
        LoginUtils.modCode(loginName, password, password2, this, tv_modError, index);
    }


    private String loginName;
    private String password, password2;
    private boolean hasPassword, hasPassword2;
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hasPassword = mod_edt_password.getText().length() > 0;
            hasPassword2 = mod_edt_password2.getText().length() > 0;
            password = mod_edt_password.getText().toString().trim();
            password2 = mod_edt_password2.getText().toString().trim();
            // Only the six-character minimum gates the button; the full format rule is left to
            // isInvalidPassword in startNext.
            if (password.length() >= 6 && password2.length() >= 6) {
                mod_submit.setEnabled(true);
            } else {
                mod_submit.setEnabled(false);
            }
            // Icon visibility uses the untrimmed length, so a field holding only spaces shows its
            // clear icon while still counting as empty for submit.
            if (hasPassword) {
                mod_img_password_close.setVisibility(View.VISIBLE);
            } else {
                mod_img_password_close.setVisibility(View.GONE);
            }
            if (hasPassword2) {
                mod_img_password2_close.setVisibility(View.VISIBLE);
            } else {
                mod_img_password2_close.setVisibility(View.GONE);
            }

        }
    };

    @OnClick(R.id.mod_img_password_close)
    public void clearPassWord() {
        // Clearing runs the watcher too, which hides this icon and disables submit; the explicit
        // hide below repeats that.
        mod_edt_password.getText().clear();
        mod_img_password_close.setVisibility(View.GONE);
    }

    @OnClick(R.id.mod_img_password2_close)
    public void clearPassWord2() {
        mod_edt_password2.getText().clear();
        mod_img_password2_close.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down, the same order the
        // first step uses.
        CallServer.getInstance().cancelAll();
        super.onDestroy();
        isRunning = false;

    }

}
