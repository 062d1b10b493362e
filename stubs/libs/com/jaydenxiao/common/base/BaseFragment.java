/* Stand-in for the app's customised AndroidFire "common" library (not served by any registry): a small working
   replacement of BaseFragment with only the members this app calls. */
package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, root);
        initPresenter();
        initView();
        return root;
    }

    /** Shows the host activity's loading dialog (when hosted by a BaseActivity). */
    public void startProgressDialog() {
        BaseActivity host = host();
        if (host != null) {
            host.startProgressDialog();
        }
    }

    /** Closes the host activity's loading dialog (when hosted by a BaseActivity). */
    public void stopProgressDialog() {
        BaseActivity host = host();
        if (host != null) {
            host.stopProgressDialog();
        }
    }

    /** See {@link BaseActivity#closeCurrentPage()}. */
    public void closeCurrentPage() {
        BaseActivity host = host();
        if (host != null) {
            host.closeCurrentPage();
        }
    }

    private BaseActivity host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }
}
