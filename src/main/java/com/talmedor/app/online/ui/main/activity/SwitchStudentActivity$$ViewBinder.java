/*
 * Connects SwitchStudentActivity to its layout: bind finds each of the three required views by id
 * in source, casts it to the field's type and assigns it, and unbind nulls those same fields.
 */
package com.talmedor.app.online.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

@SuppressWarnings("all")
public class SwitchStudentActivity$$ViewBinder<T extends com.talmedor.app.online.ui.main.activity.SwitchStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
  }

  @Override
  public void unbind(T target) {
    // Keep in step with bind: every field assigned there is cleared here.
    target.toolbar = null;
    target.tv_back = null;
    target.irc = null;
  }
}
