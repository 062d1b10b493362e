/*
 * Binds the views of CourseAnswerDetailPageActivity's layout to its fields through ButterKnife,
 * and sends clicks on the back, previous and next views to the activity's onClick. bind must run
 * once the layout is in place, because every lookup is required and throws if its id is missing.
 * unbind clears the same thirteen fields.
 */
package com.talmedor.app.online.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

/**
 * T is bounded by the activity type, so the binder can write the activity's package-private fields
 * directly.
 */
public class CourseAnswerDetailPageActivity$$ViewBinder<T extends com.talmedor.app.online.ui.course.activity.CourseAnswerDetailPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field in the error raised when the id is absent, for example a
    // layout without R.id.toolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // DebouncingOnClickListener drops a click that follows another debounced click too closely.
    // Otherwise doClick passes the view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_courseName, "field 'tv_courseName'");
    target.tv_courseName = finder.castView(view, R.id.tv_courseName, "field 'tv_courseName'");
    view = finder.findRequiredView(source, R.id.tv_courseSubject, "field 'tv_courseSubject'");
    target.tv_courseSubject = finder.castView(view, R.id.tv_courseSubject, "field 'tv_courseSubject'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_totalScore, "field 'tv_totalScore'");
    target.tv_totalScore = finder.castView(view, R.id.tv_totalScore, "field 'tv_totalScore'");
    view = finder.findRequiredView(source, R.id.tv_totalTime, "field 'tv_totalTime'");
    target.tv_totalTime = finder.castView(view, R.id.tv_totalTime, "field 'tv_totalTime'");
    view = finder.findRequiredView(source, R.id.tv_upper, "field 'tv_upper' and method 'onClick'");
    target.tv_upper = finder.castView(view, R.id.tv_upper, "field 'tv_upper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_submit is bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_timer, "field 'linear_timer'");
    target.linear_timer = finder.castView(view, R.id.linear_timer, "field 'linear_timer'");
    // The pager is looked up under R.id.noScroll but stored in mViewPager.
    view = finder.findRequiredView(source, R.id.noScroll, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.noScroll, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.tv_courseName = null;
    target.tv_courseSubject = null;
    target.tv_grade = null;
    target.tv_totalScore = null;
    target.tv_totalTime = null;
    target.tv_upper = null;
    target.tv_submit = null;
    target.tv_next = null;
    target.linear_timer = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
