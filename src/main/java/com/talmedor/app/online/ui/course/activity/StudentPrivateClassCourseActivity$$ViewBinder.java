/*
 * Looks up the eight views StudentPrivateClassCourseActivity uses and assigns each to its field. A
 * missing required view throws, with the quoted field name in its message.
 */
package com.talmedor.app.online.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class StudentPrivateClassCourseActivity$$ViewBinder<T extends StudentPrivateClassCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_courseName, "field 'tv_courseName'");
    target.tv_courseName = finder.castView(view, R.id.tv_courseName, "field 'tv_courseName'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
    target.tv_subject = finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.img_type, "field 'img_type'");
    target.img_type = finder.castView(view, R.id.img_type, "field 'img_type'");
    // The pager and tab strip come from ids mainViewPager and tabLayout, which differ from their
    // field names. The quoted names in the messages are the field names, mViewPager and
    // mTabLayout.
    view = finder.findRequiredView(source, R.id.mainViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mainViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  /**
   * Nulling all eight fields drops the activity's references to the inflated views. Any code that
   * reads them after unbind finds null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.tv_courseName = null;
    target.tv_subject = null;
    target.tv_date = null;
    target.img_type = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
