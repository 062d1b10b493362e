/*
 * Binds five views of ElectronicArchivesActivty's layout to its fields: each is looked up by id in
 * source, must exist, and is cast to its field's type. unbind nulls the same fields. No click
 * listeners are attached here; the activity sets the back view's listener itself in initView.
 */
package com.talmedor.app.online.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class ElectronicArchivesActivty$$ViewBinder<T extends ElectronicArchivesActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_courseName, "field 'tv_courseName'");
    target.tv_courseName = finder.castView(view, R.id.tv_courseName, "field 'tv_courseName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_teacher_comment, "field 'tv_teacher_comment'");
    target.tv_teacher_comment = finder.castView(view, R.id.tv_teacher_comment, "field 'tv_teacher_comment'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these five fields leaves the activity holding no views after it is unbound.
    target.tv_back = null;
    target.tv_courseName = null;
    target.tv_time = null;
    target.tv_teacher_comment = null;
    target.irc = null;
  }
}
