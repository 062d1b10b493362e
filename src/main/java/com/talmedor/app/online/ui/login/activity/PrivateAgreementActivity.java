/*
 * Shows the privacy agreement from an HTML file bundled in the app's assets, inside a WebView
 * under a toolbar. initView adjusts the toolbar and status bar, makes the back text close the
 * screen, then loads the page.
 */
package com.talmedor.app.online.ui.login.activity;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;

public class PrivateAgreementActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.agreement_web)
    WebView agreement_web;

    @Override
    public int getLayoutId() {
        return R.layout.private_agreement;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin(toolbar);
        SetTranslanteBar();
        tv_back.setOnClickListener(v -> {
            // finishAfterTransition exists only from API 21, where it lets a return transition
            // play; older devices just finish.
            if (Build.VERSION.SDK_INT >= 21){
                finishAfterTransition();
            }else {
                finish();
            }
        });
        loadLocalPage();
    }

    /***
     * 加载本地隐私协议页面
     */
    private void loadLocalPage() {
        try {
            // An empty HTML document is loaded first, then the asset page from the assets folder's
            // privacyprotocol.htm.
            agreement_web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            agreement_web.loadUrl("file:///android_asset/privacyprotocol.htm");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
