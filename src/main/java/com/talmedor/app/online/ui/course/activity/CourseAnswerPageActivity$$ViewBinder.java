/*
 * Attaches the views of CourseAnswerPageActivity's layout to its annotated fields and sends clicks
 * on four of them to the activity's onClick. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. The back, previous, submit and
 * next views also get a click listener. unbind nulls the same fields so the activity stops holding
 * the views. bind must run after the layout is inflated and before any field is read.
 */
package com.talmedor.app.online.ui.course.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class CourseAnswerPageActivity$$ViewBinder<T extends CourseAnswerPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the Finder's lookup for views that must be present; the quoted string
    // names the field for its error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // tv_back is both a field and a click target, so the same looked-up view is cast into the
    // field and then given a listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before calling
    // doClick; the activity's onClick applies its own AntiShake check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged so onClick can switch on its id.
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
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'");
    target.tv_minute = finder.castView(view, R.id.tv_minute, "field 'tv_minute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'");
    target.tv_second = finder.castView(view, R.id.tv_second, "field 'tv_second'");
    // Same wiring as tv_back: the field is assigned, then clicks go to the shared onClick.
    view = finder.findRequiredView(source, R.id.tv_upper, "field 'tv_upper' and method 'onClick'");
    target.tv_upper = finder.castView(view, R.id.tv_upper, "field 'tv_upper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view feeds the same onClick as the navigation views, which tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field mViewPager is bound to the id noScroll, not to an id matching its name.
    view = finder.findRequiredView(source, R.id.noScroll, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.noScroll, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  /**
   * unbind clears every field set in bind but leaves the click listeners on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.tv_courseName = null;
    target.tv_courseSubject = null;
    target.tv_grade = null;
    target.tv_totalScore = null;
    target.tv_totalTime = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_upper = null;
    target.tv_submit = null;
    target.tv_next = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
