/*
 * Shows the logged-in student's profile. On start it opens a progress dialog and asks the server
 * for the student record, keyed by the stored phone number and sent with the stored token. The
 * JSON reply fills the avatar and text fields, with fallbacks for missing values, and the dialog
 * is closed in the request's onFinish. The edit action opens PersonalInformationActivity, and
 * onRestart fetches again, so changes made there show on return.
 */
package com.talmedor.app.online.ui.main.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * 账户信息
 */

public class MyInfoActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //头像
    @Bind(R.id.cir_head)
    CircleImageView cir_head;
    //地址
    @Bind(R.id.tv_address)
    TextView tv_address;
    //昵称
    @Bind(R.id.tv_nickName)
    TextView tv_nickName;
    //学号
    @Bind(R.id.tv_number)
    TextView tv_number;
    //性别
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    //生日
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    //年级
    @Bind(R.id.tv_grade)
    TextView tv_grade;


    @Override

    public int getLayoutId() {
        return R.layout.my_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin(toolbar);
        SetTranslanteBar();
        // The dialog opened here is closed in onFinish of the request listener in getStuInfo.
        startProgressDialog("获取学员信息");
        getStuInfo();
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.tv_back, R.id.tv_update})
    public void onClick(View view) {
        // A true result from AntiShake.check for this view id drops the click.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_update:
                Intent intent = new Intent(mContext, PersonalInformationActivity.class);
                startActivity(intent);
                break;

        }

    }


    private void getStuInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", DataHelper.getStringSF(mContext, "phoneNumber"));
        // The stored token goes in as the last argument, and the listener compares what with
        // USER_GETSTUINFO so only the reply to this request updates the views.
        HttpRequest.requestCDPXJYServer(HttpConfig.USER_GETSTUINFO, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                if (what == HttpConfig.USER_GETSTUINFO.getWhat()) {
                    // A failed result only shows the server's message and leaves the fields as
                    // they were.
                    if (!response.isSucceed()) {
                        UiUtils.makeText(response.getMessage());
                    } else if (response.isSucceed()) {
                        JSONObject jsonObject = JSON.parseObject(response.getResult());
                        closeCurrentPage();
                        // The logo value from the reply is handed to the image loader for the
                        // round avatar view.
                        ImageLoaderUtils.displayBigPhoto(mContext, cir_head, jsonObject.getString("logo"));
                        // A null birthday shows the placeholder 未填写 instead of blank text.
                        if (jsonObject.getString("birthday") != null) {
                            closeCurrentPage();
                            tv_birthday.setText(jsonObject.getString("birthday"));
                        } else {
                            closeCurrentPage();
                            tv_birthday.setText("未填写");
                        }
                        closeCurrentPage();
                        // Grade and sex arrive as raw values and are turned into display text by
                        // the UiUtils mappers.
                        tv_grade.setText(UiUtils.getGradeStr(jsonObject.getString("grade")));
                        tv_sex.setText(UiUtils.getSexStr(jsonObject.getString("sex")));
                        // Without a name in the reply, the nickname falls back to the stored phone
                        // number.
                        if (jsonObject.getString("name") != null) {
                            closeCurrentPage();
                            tv_nickName.setText(jsonObject.getString("name"));
                        } else {
                            closeCurrentPage();
                            tv_nickName.setText(DataHelper.getStringSF(mContext, "phoneNumber"));
                        }
                        closeCurrentPage();
                        tv_number.setText(jsonObject.getString("studentSn"));
                        // A null address clears the text, so the hint shows.
                        if (jsonObject.getString("address") != null) {
                            closeCurrentPage();
                            tv_address.setText(jsonObject.getString("address"));
                        } else {
                            tv_address.setText("");
                            tv_address.setHint(getResources().getString(R.string.address_no));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what) {

            }

            @Override
            public void onFinish(int what) {
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(mContext, "token"));
    }

    @Override
    protected void onRestart() {
        // Fetching before super.onRestart refreshes the profile each time the screen comes back
        // into view, such as after returning from the edit screen; no progress dialog is opened
        // for this refresh.
        getStuInfo();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Cancels all pending requests on the shared CallServer instance before the activity is
        // torn down.
        CallServer.getInstance().cancelAll();
        super.onDestroy();
    }
}
