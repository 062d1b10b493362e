/*
 * Binds the four views of the web content screen into AdvancedWebViewActivity fields by id, and
 * clears them on unbind; bind must run after the layout is inflated because every lookup is
 * required.
 */
package com.talmedor.app.online.ui.course.activity;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class AdvancedWebViewActivity$$ViewBinder<T extends AdvancedWebViewActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is not in the layout, and
        // castView casts the found view to the field's declared type.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tv_back = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'"), R.id.tv_back, "field 'tv_back'");
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.img_loading = finder.castView(finder.findRequiredView(source, R.id.img_loading, "field 'img_loading'"), R.id.img_loading, "field 'img_loading'");

    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tv_back = null;
        target.mWebView = null;
        target.img_loading = null;

    }
}
