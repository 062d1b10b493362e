/*
 * Shows an HTML fragment passed in the intent inside an AdvancedWebView under a custom toolbar,
 * with a loading image that follows page progress. initView reads the intent, wires the back
 * button, styles and loads the content, and then registers the clients and listener. The activity
 * is also the web view's Listener, so it hides the view when a page starts and shows it when the
 * page finishes. Lifecycle, back-press and activity-result events are forwarded to the web view so
 * it stays in step with the screen.
 */
package com.talmedor.app.online.ui.course.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.AdvancedWebView;

public class AdvancedWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {
    public static final String TITLE = "common_title_bar_text";
    /**
     * Intent extra key under which callers pass the content that initView loads.
     */
    public static final String URL = "web_view_url";
    public String url = "";

    @Bind(R.id.webView)
    AdvancedWebView mWebView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.img_loading)
    ImageView img_loading;
    @Override
    public int getLayoutId() {
        return R.layout.activity_advanced_web_view;
    }

    @Override
    public void initPresenter() {
    }

    private WebSettings webSettings;
    @Override
    public void initView() {
        setPagersMargin2(toolbar);
        SetTranslanteBar();
        // getStringExtra returns null when the caller left out the URL extra, so callers are
        // expected to always set it.
        url = getIntent().getStringExtra(URL);
        tv_back.setOnClickListener(view -> {
            // On Lollipop and later, finishAfterTransition lets a return transition play before
            // closing; older versions just finish.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                finishAfterTransition();
            }else{
                finish();
            }
        });

        webSettings = mWebView.getSettings();
        // SINGLE_COLUMN: 所有的列宽度被设定为一个屏幕宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 传入的内容是HTML片段，前面加上统一的样式后直接加载
        mWebView.loadDataWithBaseURL("about:blank", "<style>* {font-size:20px}{font-weight:bold}{font-color:#333333;}p{vertical-align:middle} img{vertical-align:middle}</style>" + UiUtils.getNewContent(url), "text/html", "utf-8",null);
        // Passes this activity both as the host and as the Listener whose page callbacks are
        // defined below.
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        mWebView.setMixedContentAllowed(true);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The view is only moved to a hardware layer when it is already hardware accelerated.
        if (mWebView.isHardwareAccelerated()) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                //随着进度的加载传递进度参数,进度progress在0-100之间.
                //当等于100时将加载图隐藏
                if (progress == 100) {
                    img_loading.setVisibility(View.GONE);
                } else {
                    img_loading.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // The ordering mirrors onPause: on resume the activity goes first and the web view second,
        // and on pause the web view goes first, so the web view is active only inside the
        // activity's resumed span.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Lets the web view release its resources before the activity's own teardown runs.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded to the web view after the activity's own handling, whatever
        // the request code.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // When the web view's onBackPressed returns false, the press is consumed and the screen
        // stays open; only a true result lets the default back handling close the activity.
        if (!mWebView.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // INVISIBLE keeps the view's layout space while hiding a partly rendered page until
        // onPageFinished shows it again.
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Every page error shows the same short toast; the error code, description and failing URL
        // are not used.
        Toast.makeText(this, "网络连接出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }
}
