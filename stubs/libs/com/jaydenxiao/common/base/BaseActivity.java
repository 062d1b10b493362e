/* Stand-in for the app's customised AndroidFire "common" library (not served by any registry): a small working
   replacement of BaseActivity with only the members this app calls. */
package com.jaydenxiao.common.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    /** Callback of {@link #requestPermissions(Context, String[], RequestPermissionCallBack)}. */
    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }

    private static final int PERMISSION_REQUEST_CODE = 0x2A1;
    private static final String DEFAULT_LOADING_TEXT = "加载中...";

    /** The activity itself. */
    public Context mContext;

    private AlertDialog mLoadingDialog;
    private TextView mLoadingText;
    private View mEyeOverlay;
    private RequestPermissionCallBack mPermissionCallBack;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
            mLoadingText = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void startProgressDialog() {
        startProgressDialog(DEFAULT_LOADING_TEXT);
    }

    /** Shows (or re-labels) a single modal loading dialog; may be called from any thread. */
    public void startProgressDialog(final String msg) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (mLoadingDialog == null) {
                int pad = dp(20);
                LinearLayout box = new LinearLayout(this);
                box.setOrientation(LinearLayout.HORIZONTAL);
                box.setGravity(Gravity.CENTER_VERTICAL);
                box.setPadding(pad, pad, pad, pad);
                box.addView(new ProgressBar(this));
                mLoadingText = new TextView(this);
                mLoadingText.setPadding(pad, 0, 0, 0);
                mLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                box.addView(mLoadingText);
                mLoadingDialog = new AlertDialog.Builder(this).setView(box).create();
                mLoadingDialog.setCanceledOnTouchOutside(false);
            }
            mLoadingText.setText(msg);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    /** Closes the loading dialog if there is one; idempotent and callable from any thread. */
    public void stopProgressDialog() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mLoadingText = null;
            }
        });
    }

    /** Makes the status bar translucent so the content is drawn beneath it. */
    public void SetTranslanteBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Pushes the toolbar below the translucent status bar by a top margin of the status-bar height. */
    public void setPagersMargin(Toolbar toolbar) {
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight();
            toolbar.setLayoutParams(lp);
        }
    }

    /** Pushes the toolbar content below the status bar by a top padding (the toolbar grows by the same amount). */
    public void setPagersMargin2(Toolbar toolbar) {
        int h = getStatusBarHeight();
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            toolbar.setLayoutParams(lp);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + h,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    /**
     * Called by pages once their data has loaded. This base puts no loading page of its own over the
     * content (the loading indicator is the progress dialog, closed by stopProgressDialog), so there is
     * nothing to close: it keeps the activity open and touches no view, so it is safe on any thread.
     */
    public void closeCurrentPage() {
    }

    /** Eye-protection mode on: a translucent warm overlay on top of the whole window. */
    public void openEye() {
        if (mEyeOverlay != null) {
            return;
        }
        mEyeOverlay = new View(this);
        mEyeOverlay.setBackgroundColor(Color.argb(60, 255, 170, 0));
        ((ViewGroup) getWindow().getDecorView()).addView(mEyeOverlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Eye-protection mode off: removes the overlay if present. */
    public void closeEye() {
        if (mEyeOverlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mEyeOverlay.getParent();
        if (parent != null) {
            parent.removeView(mEyeOverlay);
        }
        mEyeOverlay = null;
    }

    /** Calls granted() at once when all permissions are held, otherwise asks for them and reports the answer. */
    public void requestPermissions(Context context, String[] permissions, RequestPermissionCallBack callBack) {
        boolean all = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                all = false;
                break;
            }
        }
        if (all) {
            callBack.granted();
            return;
        }
        mPermissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || mPermissionCallBack == null) {
            return;
        }
        RequestPermissionCallBack callBack = mPermissionCallBack;
        mPermissionCallBack = null;
        boolean all = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                all = false;
                break;
            }
        }
        if (all) {
            callBack.granted();
        } else {
            callBack.denied();
        }
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : dp(24);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
