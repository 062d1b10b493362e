/*
 * Connects InClassFragment to its layout: bind assigns five required views to fields and routes
 * both month-arrow views to target.onClick, which tells them apart by view id. unbind clears the
 * five fields but leaves the click listeners on the arrow views.
 */
package com.talmedor.app.online.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

@SuppressWarnings("all")
public class InClassFragment$$ViewBinder<T extends com.talmedor.app.online.ui.main.fragment.InClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.tv_yearMonth, "field 'tv_yearMonth'");
    target.tv_yearMonth = finder.castView(view, R.id.tv_yearMonth, "field 'tv_yearMonth'");
    // The id and the field name differ here: R.id.calendar fills monthPager.
    view = finder.findRequiredView(source, R.id.calendar, "field 'monthPager'");
    target.monthPager = finder.castView(view, R.id.calendar, "field 'monthPager'");
    view = finder.findRequiredView(source, R.id.rela_top, "field 'rela_top'");
    target.rela_top = finder.castView(view, R.id.rela_top, "field 'rela_top'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The arrow views are not stored in fields; each gets its own ButterKnife debouncing listener
    // that passes the clicked view straight to onClick.
    view = finder.findRequiredView(source, R.id.img_last_month, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_next_month, "method 'onClick'");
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

  /**
   * Only fields are cleared; the listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.irc = null;
    target.tv_yearMonth = null;
    target.monthPager = null;
    target.rela_top = null;
    target.content = null;
  }
}
