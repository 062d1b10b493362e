/*
 * Binds ModPassword3Activity's toolbar, back text, countdown text, title and jump button into its
 * fields, and sends clicks on the back text and the jump button to the activity's onClick. bind
 * must run before the activity reads any of these fields; findRequiredView fails with an exception
 * if an id is not in the inflated layout.
 */
package com.talmedor.app.online.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class ModPassword3Activity$$ViewBinder<T extends ModPassword3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // The listener hands the clicked view to onClick, which tells the two buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_Countdown = finder.castView(finder.findRequiredView(source, R.id.tv_Countdown, "field 'tv_Countdown'"), R.id.tv_Countdown, "field 'tv_Countdown'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.mod_jump, "field 'mod_jump' and method 'onClick'");
    target.mod_jump = finder.castView(view, R.id.mod_jump, "field 'mod_jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled, so the activity stops holding view references; the click
   * listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.tv_Countdown = null;
    target.tv_title = null;
    target.mod_jump = null;
  }
}
