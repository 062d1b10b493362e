/*
 * Binds the views of CourseMyDataActivity's layout to its fields and routes clicks on the back and
 * delete views to its onClick; unbind clears those fields again. bind looks up each id in source,
 * and Butterknife's findRequiredView throws when a view is absent, so every one of the seven ids
 * must exist in the layout. Each found view is cast to the type of the field that receives it. The
 * two clickable views get debouncing listeners that pass the clicked view straight to the
 * activity.
 */
package com.talmedor.app.online.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class CourseMyDataActivity$$ViewBinder<T extends CourseMyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // The debouncing listener drops rapid repeat taps before they reach onClick, which also runs
    // its own AntiShake check on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The delete button shares the same onClick as the back view; onClick tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.message_all_checked, "field 'message_all_checked'");
    target.message_all_checked = finder.castView(view, R.id.message_all_checked, "field 'message_all_checked'");
    view = finder.findRequiredView(source, R.id.rela_down, "field 'rela_down'");
    target.rela_down = finder.castView(view, R.id.rela_down, "field 'rela_down'");
    view = finder.findRequiredView(source, R.id.layout_message_null, "field 'layout_message_null'");
    target.layout_message_null = finder.castView(view, R.id.layout_message_null, "field 'layout_message_null'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the same seven fields that bind set drops the activity's references to its views
    // once it is unbound.
    target.toolbar = null;
    target.tv_back = null;
    target.tv_delete = null;
    target.message_all_checked = null;
    target.rela_down = null;
    target.layout_message_null = null;
    target.irc = null;
  }
}
