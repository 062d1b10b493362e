/*
 * Fills the six view fields of a CourseAnswerDetailPageFragment from the given source and clears
 * them again. bind does a required lookup and a cast for each id, so a missing id or a view of the
 * wrong type stops binding with the quoted field description. No click listeners are attached
 * here. unbind sets the same six fields to null, and the fragment must not touch them again until
 * bind runs.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class CourseAnswerDetailPageFragment$$ViewBinder<T extends CourseAnswerDetailPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.web_title = finder.castView(finder.findRequiredView(source, R.id.web_title, "field 'web_title'"), R.id.web_title, "field 'web_title'");
    target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
    target.linear_bottom = finder.castView(finder.findRequiredView(source, R.id.linear_bottom, "field 'linear_bottom'"), R.id.linear_bottom, "field 'linear_bottom'");
    target.tv_answer = finder.castView(finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
    target.tv_unAnswer = finder.castView(finder.findRequiredView(source, R.id.tv_unAnswer, "field 'tv_unAnswer'"), R.id.tv_unAnswer, "field 'tv_unAnswer'");
    target.tv_rightAnswer = finder.castView(finder.findRequiredView(source, R.id.tv_rightAnswer, "field 'tv_rightAnswer'"), R.id.tv_rightAnswer, "field 'tv_rightAnswer'");
  }

  @Override
  public void unbind(T target) {
    target.web_title = null;
    target.irc = null;
    target.linear_bottom = null;
    target.tv_answer = null;
    target.tv_unAnswer = null;
    target.tv_rightAnswer = null;
  }
}
