/*
 * Connects the account-security screen to its layout. It looks up the toolbar and the phone text
 * view by id and casts them into the activity's fields. Clicks on the back and update views go to
 * the activity's single onClick method through ButterKnife's debouncing listener. unbind clears
 * only the two view fields, and the click listeners stay on the views.
 */
package com.talmedor.app.online.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class MyAccountSecurityActivity$$ViewBinder<T extends com.talmedor.app.online.ui.main.activity.MyAccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message if the layout has no
        // view with this id, so bind needs the layout to be in place first.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_update, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(final T target) {
        target.toolbar = null;
        target.tv_phone = null;
    }
}
