package com.talmedor.app.online.ui.main.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talmedor.app.online.R;

@SuppressWarnings("all")
public class SwitchStudentActivity$$ViewBinder<T extends com.talmedor.app.online.ui.main.activity.SwitchStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = (XRecyclerView) finder.castView(view, R.id.irc, "field 'irc'");
  }

  /**
   * Drops the view references so the views can be collected after unbind.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.irc = null;
  }
}
