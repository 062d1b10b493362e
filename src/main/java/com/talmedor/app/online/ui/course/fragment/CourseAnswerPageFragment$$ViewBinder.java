/*
 * Binds the web_title and irc views of a CourseAnswerPageFragment from the given source with
 * required, type-checked lookups. unbind sets both fields back to null. No listeners are attached.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class CourseAnswerPageFragment$$ViewBinder<T extends CourseAnswerPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.web_title = finder.castView(finder.findRequiredView(source, R.id.web_title, "field 'web_title'"), R.id.web_title, "field 'web_title'");
    target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
  }

  @Override
  public void unbind(T target) {
    target.web_title = null;
    target.irc = null;
  }
}
