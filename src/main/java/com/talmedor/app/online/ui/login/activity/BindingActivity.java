/*
 * Lets a user link a student, by name and number, to the phone number saved at login. initView
 * loads the saved phone number and password from shared preferences and attaches one watcher to
 * both text fields. The watcher caches their texts and enables the bind button only while both are
 * non-empty. A bind click sends the saved number with the cached name and number to
 * LoginUtils.binding, and onDestroy cancels CallServer requests and stops the progress dialog.
 */
package com.talmedor.app.online.ui.login.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;

public class BindingActivity extends BaseActivity {
    @Bind(R.id.binding_btn)
    Button binding_btn;
    @Bind(R.id.binding_stu_name)
    EditText binding_stu_name;
    @Bind(R.id.binding_stu_number)
    EditText binding_stu_number;
    @Bind(R.id.tv_bindError)
    TextView tv_bindError;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private int index;
    private String mobile;
    private String password;
    private String stuName;
    private String stuNumber;
    private int nameLength;
    private int numberLength;

    @Override
    public int getLayoutId() {
        return R.layout.binding;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin2(toolbar);
        SetTranslanteBar();
        mobile = DataHelper.getStringSF(mContext, "phoneNumber");
        password = DataHelper.getStringSF(mContext, "password");
        // Falls back to 4 when the launching intent has no "index" extra.
        index = getIntent().getIntExtra("index", 4);
        // One watcher serves both fields, so editing either one re-checks the pair.
        binding_stu_name.addTextChangedListener(mTextWatcher);
        binding_stu_number.addTextChangedListener(mTextWatcher);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths are taken without trimming, so a name made of a single space and a number
            // "7" both count as non-empty and enable the button.
            nameLength = binding_stu_name.getText().length();
            numberLength = binding_stu_number.getText().length();
            stuName = binding_stu_name.getText().toString();
            stuNumber = binding_stu_number.getText().toString();
            if (nameLength > 0 && numberLength > 0) {
                binding_btn.setEnabled(true);
            } else {
                binding_btn.setEnabled(false);
            }

        }
    };

    @OnClick({R.id.binding_btn, R.id.tv_back})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {         //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.binding_btn:
                bindStudent();
                break;
            case R.id.tv_back:
                finish();

                break;
        }
    }

    private void bindStudent() {
        // The phone number comes from preferences, not from this screen; the name and number are
        // the values cached by the last watcher call, and tv_bindError is handed over with them.
        LoginUtils.binding(mobile, stuName, stuNumber, 1, this, tv_bindError);
    }

    @Override
    protected void onDestroy() {
        CallServer.getInstance().cancelAll();
        stopProgressDialog();           //释放dialog
        super.onDestroy();
    }


}
