/*
 * Generated ButterKnife binder that wires the course detail screen's views into the activity's
 * fields. bind looks up each view by id in the given source, casts it to the field's type, and
 * stores it on the target. It also attaches a debounced click handler to linear_allData that calls
 * startDownLoadActivity. unbind clears the same ten fields so the activity stops holding view
 * references.
 */
package com.talmedor.app.online.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class CourseDetailListActivty$$ViewBinder<T extends CourseDetailListActivty> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes binding fail at
   * once, with the quoted text naming the missing field. Each castView then turns the view into
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.img_teacherHead, "field 'img_teacherHead'");
    target.img_teacherHead = finder.castView(view, R.id.img_teacherHead, "field 'img_teacherHead'");
    view = finder.findRequiredView(source, R.id.tv_teacherName, "field 'tv_teacherName'");
    target.tv_teacherName = finder.castView(view, R.id.tv_teacherName, "field 'tv_teacherName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_classCycle, "field 'tv_classCycle'");
    target.tv_classCycle = finder.castView(view, R.id.tv_classCycle, "field 'tv_classCycle'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tv_hour'");
    target.tv_hour = finder.castView(view, R.id.tv_hour, "field 'tv_hour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'");
    target.tv_minute = finder.castView(view, R.id.tv_minute, "field 'tv_minute'");
    // The description names both the field and the method, because this one view feeds a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.linear_allData, "field 'linear_allData' and method 'startDownLoadActivity'");
    target.linear_allData = finder.castView(view, R.id.linear_allData, "field 'linear_allData'");
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so a
    // quick double tap opens the download screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startDownLoadActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
  }

  /**
   * This nulls exactly the fields bind set. A target must not touch them after this until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.img_teacherHead = null;
    target.tv_teacherName = null;
    target.tv_number = null;
    target.tv_classCycle = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.linear_allData = null;
    target.irc = null;
  }
}
