/*
 * Wires the account-info screen to its layout. It resolves the toolbar, the round avatar image and
 * six text views (address, nickname, student number, sex, birthday, grade) by id into the
 * activity's fields. Clicks on the back and edit views go to the activity's onClick through
 * ButterKnife's debouncing listener. Each lookup is required, so a layout missing any of these ids
 * fails during bind with the quoted field or method name in the message. unbind nulls the eight
 * view fields but leaves the two click listeners attached.
 */
package com.talmedor.app.online.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class MyInfoActivity$$ViewBinder<T extends com.talmedor.app.online.ui.main.activity.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.cir_head, "field 'cir_head'");
        // castView checks the found view against the field's type, so the view with this id must
        // be a CircleImageView in the layout.
        target.cir_head = finder.castView(view, R.id.cir_head, "field 'cir_head'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
        target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
        target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
        target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
        target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
        // The back and edit views are never stored in fields; they only get click listeners, both
        // calling the same onClick, which tells them apart by view id.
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
        target.cir_head = null;
        target.tv_address = null;
        target.tv_nickName = null;
        target.tv_number = null;
        target.tv_sex = null;
        target.tv_birthday = null;
        target.tv_grade = null;
    }
}
