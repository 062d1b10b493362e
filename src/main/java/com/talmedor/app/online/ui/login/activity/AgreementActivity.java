package com.talmedor.app.online.ui.login.activity;

import com.talmedor.app.online.R;

/**
 * Shows the user agreement from a page bundled in the app assets, like the privacy agreement.
 */
public class AgreementActivity extends PrivateAgreementActivity {

    @Override
    public int getLayoutId() {
        return R.layout.agreement;
    }

    @Override
    public void initView() {
        super.initView();
        agreement_web.loadUrl("file:///android_asset/useragreement.htm");
    }
}
