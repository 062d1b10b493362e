/*
 * Hooks the address-edit screen to its layout. The toolbar and the address input are looked up by
 * id and cast into the activity's fields. Clicks on the back and confirm views both go to the
 * activity's onClick through ButterKnife's debouncing listener. Each lookup is required, so a
 * missing id fails during bind with the quoted name. unbind clears only the two fields, and the
 * click listeners stay set.
 */
package com.talmedor.app.online.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class MyUpdateAddressActivity$$ViewBinder<T extends com.talmedor.app.online.ui.main.activity.MyUpdateAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
        target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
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
        // The confirm view shares onClick with back; the activity separates the two by view id.
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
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
        target.edit_address = null;
    }
}
