/*
 * Generated ButterKnife binder for the course feedback screen. bind finds each required view by
 * id, casts it and stores it on the activity, and unbind sets the same eight fields back to null.
 * This screen binds no click handlers.
 */
package com.talmedor.app.online.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class CourseFeedBackActivty$$ViewBinder<T extends CourseFeedBackActivty> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field name if the layout lacks the id. irc is cast to
   * the field's NoScrollGridview type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_courseName, "field 'tv_courseName'");
    target.tv_courseName = finder.castView(view, R.id.tv_courseName, "field 'tv_courseName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_course_content, "field 'tv_course_content'");
    target.tv_course_content = finder.castView(view, R.id.tv_course_content, "field 'tv_course_content'");
    view = finder.findRequiredView(source, R.id.tv_teacher_comment, "field 'tv_teacher_comment'");
    target.tv_teacher_comment = finder.castView(view, R.id.tv_teacher_comment, "field 'tv_teacher_comment'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
  }

  /**
   * Clears exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.tv_back = null;
    target.tv_courseName = null;
    target.tv_number = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_course_content = null;
    target.tv_teacher_comment = null;
    target.irc = null;
  }
}
