/*
 * Binds the fragment's irc field to the view with id irc taken from the given source, failing when
 * that view is absent, and sets the field back to null on unbind.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class StudentPrivateNoClassFragment$$ViewBinder<T extends StudentPrivateNoClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
  }
}
