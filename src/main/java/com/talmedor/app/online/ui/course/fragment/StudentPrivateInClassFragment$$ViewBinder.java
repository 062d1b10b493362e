/*
 * Binds the single XRecyclerView irc of a StudentPrivateInClassFragment with a required,
 * type-checked lookup. unbind sets that field back to null.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talmedor.app.online.R;

public class StudentPrivateInClassFragment$$ViewBinder<T extends StudentPrivateInClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
  }
}
