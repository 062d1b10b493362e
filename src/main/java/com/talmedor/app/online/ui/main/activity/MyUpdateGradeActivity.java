/*
 * Lets the user pick a grade from a fixed tag list and save it remotely. initView reads the stored
 * phone number and builds the tag layout, preselecting the grade passed in the "grade" extra. The
 * adapter's selection callback keeps gradeId in step with the chosen tag. OK sends gradeId and the
 * phone number through LoginUtils.updateInfo. A successful reply for that request hands gradeId
 * back to the caller and closes the screen.
 */
package com.talmedor.app.online.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.adapter.StringTagAdapter;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import zhouyou.flexbox.widget.TagFlowLayout;

public class MyUpdateGradeActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.flow_layout)
    TagFlowLayout flow_layout;

    /**
     * Id of the current selection, set to "0" when nothing is selected; it is sent on OK and
     * returned as the result.
     */
    private String gradeId;
    private String mobile;

    private List<String> sourceData;
    private List<String> selectItems;
    private StringTagAdapter adapter;


    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_update_grade;
    }

    @Override
    public void initView() {

        setPagersMargin(toolbar);
        SetTranslanteBar();

        // Read once here and reused for every save request.
        mobile = DataHelper.getStringSF(mContext, "phoneNumber");
        initFlowLayout();
    }

    private void initFlowLayout() {

        // Insertion order is the order in which the tags are shown.
        sourceData = new ArrayList<>();
        sourceData.add("小一");
        sourceData.add("小二");
        sourceData.add("小三");
        sourceData.add("小四");
        sourceData.add("小五");
        sourceData.add("小六");
        sourceData.add("初一");
        sourceData.add("初二");
        sourceData.add("初三");
        sourceData.add("高一");
        sourceData.add("高二");
        sourceData.add("高三");

        selectItems = new ArrayList<>();
        selectItems.add(getIntent().getStringExtra("grade"));
        // Starting from the incoming grade means OK with no change resends the same grade.
        gradeId = UiUtils.getGradeId(getIntent().getStringExtra("grade"));

        adapter = new StringTagAdapter(this, sourceData, selectItems);

        // The selection list's text form ("[name]") is stripped to the grade name before lookup
        adapter.setOnSubscribeListener(list -> {
            if (list.isEmpty()) {
                gradeId = "0";
            } else {
                // For example, a list holding 高一 prints as "[高一]" and ends up as 高一 after the two
                // replacements.
                gradeId = list.toString().trim();
                gradeId = gradeId.replace("[", "");
                gradeId = gradeId.replace("]", "");
                gradeId = UiUtils.getGradeId(gradeId);
            }
        });
        flow_layout.setAdapter(adapter);
    }


    @OnClick({R.id.tv_back, R.id.tv_ok})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the click is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_ok:
                startProgressDialog("保存年级");
                // Only the mobile, gradeId and "1" arguments carry values; the others are empty
                // strings or null.
                LoginUtils.updateInfo("", "", "", mobile, gradeId, null, "1", this, httpListener);
                break;

        }
    }


    IHttpListener httpListener = new IHttpListener<String>() {
        @Override
        public void onSucceed(int what, Result<String> response) {
            // Replies for other requests, or failed update replies, do nothing here, so the screen
            // stays open.
            if (what == HttpConfig.USER_UPDATESTUINFO.getWhat()) {
                if (response.isSucceed()) {
                    UiUtils.showToastSafe("保存成功");
                    Intent intent = new Intent();
                    intent.putExtra("gradeId", gradeId);
                    // Result code 3 with the "gradeId" extra is what the calling screen receives.
                    setResult(3, intent);
                    finish();

                }
            }
        }

        @Override
        public void onFailed(int what) {
            // Shown for any failed request, whatever its what value.
            UiUtils.showToastSafe("修改年级失败！");
        }

        @Override
        public void onFinish(int what) {
            // Closes the dialog opened when OK was pressed, whether the request succeeded or
            // failed.
            stopProgressDialog();
        }
    };
}
