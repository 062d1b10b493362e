/*
 * Lets the student edit their address. The current address arrives as an intent extra and fills
 * the input, except the placeholder 未填写, which is shown as a hint instead. Confirming sends the
 * text, or the placeholder when the input is empty, to the profile-update call along with the
 * stored phone number. On success it returns the address to the caller under result code 4 and
 * closes.
 */
package com.talmedor.app.online.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

/**
 * 修改地址
 */

public class MyUpdateAddressActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.edit_address)
    EditText edit_address;

    /**
     * Read once in initView and reused for the update call.
     */
    private String mobile;
    /**
     * Shared state: onClick stores the text being sent, and the success callback returns that same
     * value to the caller.
     */
    private String address;

    @Override

    public int getLayoutId() {
        return R.layout.my_update_address;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin2(toolbar);
        SetTranslanteBar();
        //手机号
        mobile = DataHelper.getStringSF(mContext, "phoneNumber");
        address = getIntent().getStringExtra("address");

        if (address.equals("未填写")) {
            edit_address.setHint("未填写");
        } else {
            edit_address.setText(address);
        }


    }

    @OnClick({R.id.tv_back, R.id.tv_ok})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_ok:

                startProgressDialog("保存地址");

                address = edit_address.getText().toString();

                // An empty input is sent as the placeholder, the same value that initView turns
                // back into a hint the next time this screen opens with it.
                if (address == null || address.equals("")) {
                    address = "未填写";
                }

                LoginUtils.updateInfo(address, "", "", mobile, "", null, "1", this, httpListener);
                break;

        }

    }

    /**
     * 上传完成回掉
     */
    IHttpListener httpListener = new IHttpListener<String>() {
        @Override
        public void onSucceed(int what, Result<String> response) {
            // Only the reply to USER_UPDATESTUINFO is handled; any other what value is ignored.
            if (what == HttpConfig.USER_UPDATESTUINFO.getWhat()) {
                if (!response.isSucceed()) {
                    UiUtils.showToastSafe(response.getMessage());
                } else {

                    UiUtils.showToastSafe("保存成功");

                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    setResult(4, intent);
                    finish();
                }
            }
        }

        @Override
        public void onFailed(int what) {
            UiUtils.showToastSafe("修改地址失败！");
        }

        @Override
        public void onFinish(int what) {
            // Closes the progress dialog opened when confirm was pressed.
            stopProgressDialog();
        }
    };
}
