/*
 * Resolves the message-list screen's views: the toolbar, the back text view, the recycler list and
 * the empty-state layout are looked up by id and cast into the activity's fields, and unbind nulls
 * all four. No click handling is bound here; the activity sets the back listener itself in
 * initView.
 */
package com.talmedor.app.online.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class MyMessageActivity$$ViewBinder<T extends com.talmedor.app.online.ui.main.activity.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // tv_back is kept as a field so the activity can attach its own listener to it.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
        view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
        target.irc = finder.castView(view, R.id.irc, "field 'irc'");
        view = finder.findRequiredView(source, R.id.linear_no_course, "field 'linear_no_course'");
        target.linear_no_course = finder.castView(view, R.id.linear_no_course, "field 'linear_no_course'");
    }

    @Override
    public void unbind(final T target) {
        target.toolbar = null;
        target.tv_back = null;
        target.irc = null;
        target.linear_no_course = null;
    }
}
