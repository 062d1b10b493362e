/*
 * Looks up each view that the fragment's @Bind fields name in the given source by resource id,
 * casts it to the field's type and stores it on the target; unbind later sets the same twelve
 * fields back to null. bind must run before the fragment touches any of these fields, and after
 * unbind any access to them finds null.
 */
package com.talmedor.app.online.ui.main.fragment;

import android.view.View;

import com.talmedor.app.online.R;

public class MissedClassFragment$$ViewBinder<T extends com.talmedor.app.online.ui.main.fragment.MissedClassFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is cast and assigned before the
    // next lookup overwrites it.
    View view;
    // findRequiredView raises an error naming the field description when the id is absent from the
    // source, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.relative_classType, "field 'relative_classType'");
    target.relative_classType = finder.castView(view, R.id.relative_classType, "field 'relative_classType'");
    view = finder.findRequiredView(source, R.id.tv_classType, "field 'tv_classType'");
    target.tv_classType = finder.castView(view, R.id.tv_classType, "field 'tv_classType'");
    view = finder.findRequiredView(source, R.id.img_type, "field 'img_type'");
    target.img_type = finder.castView(view, R.id.img_type, "field 'img_type'");
    view = finder.findRequiredView(source, R.id.relative_classYearMonth, "field 'relative_classYearMonth'");
    target.relative_classYearMonth = finder.castView(view, R.id.relative_classYearMonth, "field 'relative_classYearMonth'");
    view = finder.findRequiredView(source, R.id.tv_classYearMonth, "field 'tv_classYearMonth'");
    target.tv_classYearMonth = finder.castView(view, R.id.tv_classYearMonth, "field 'tv_classYearMonth'");
    view = finder.findRequiredView(source, R.id.tv_classSubject, "field 'tv_classSubject'");
    target.tv_classSubject = finder.castView(view, R.id.tv_classSubject, "field 'tv_classSubject'");
    view = finder.findRequiredView(source, R.id.tv_find, "field 'tv_find'");
    target.tv_find = finder.castView(view, R.id.tv_find, "field 'tv_find'");
    view = finder.findRequiredView(source, R.id.tv_courseType, "field 'tv_courseType'");
    target.tv_courseType = finder.castView(view, R.id.tv_courseType, "field 'tv_courseType'");
    view = finder.findRequiredView(source, R.id.img_type2, "field 'img_type2'");
    target.img_type2 = finder.castView(view, R.id.img_type2, "field 'img_type2'");
    view = finder.findRequiredView(source, R.id.relative_courseType, "field 'relative_courseType'");
    target.relative_courseType = finder.castView(view, R.id.relative_courseType, "field 'relative_courseType'");
    view = finder.findRequiredView(source, R.id.linear_no_course, "field 'linear_no_course'");
    target.linear_no_course = finder.castView(view, R.id.linear_no_course, "field 'linear_no_course'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the fragment keeps no references to the views once its
    // layout is gone.
    target.relative_classType = null;
    target.tv_classType = null;
    target.img_type = null;
    target.relative_classYearMonth = null;
    target.tv_classYearMonth = null;
    target.tv_classSubject = null;
    target.tv_find = null;
    target.tv_courseType = null;
    target.img_type2 = null;
    target.relative_courseType = null;
    target.linear_no_course = null;
    target.irc = null;
  }
}
