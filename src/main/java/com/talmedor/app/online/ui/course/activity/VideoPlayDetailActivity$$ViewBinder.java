/*
 * Connects the views of a VideoPlayDetailActivity to its fields and click handlers, and releases
 * them again. bind looks up five required views by id in the given source and casts each into the
 * matching target field. It attaches click listeners that forward taps on two of those views to
 * imgBack and videoBtnClick. unbind nulls the same five fields so the activity no longer holds
 * references to its views.
 */
package com.talmedor.app.online.ui.course.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class VideoPlayDetailActivity$$ViewBinder<T extends VideoPlayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout lacks this id, binding fails at once with the quoted
    // description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.app_video_finish, "field 'app_video_finish' and method 'imgBack'");
    target.app_video_finish = finder.castView(view, R.id.app_video_finish, "field 'app_video_finish'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on the back area calls imgBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.app_video_top_box = finder.castView(finder.findRequiredView(source, R.id.app_video_top_box, "field 'app_video_top_box'"), R.id.app_video_top_box, "field 'app_video_top_box'");
    target.app_video_bottom_box = finder.castView(finder.findRequiredView(source, R.id.app_video_bottom_box, "field 'app_video_bottom_box'"), R.id.app_video_bottom_box, "field 'app_video_bottom_box'");
    view = finder.findRequiredView(source, R.id.rela_video, "field 'rela_video' and method 'videoBtnClick'");
    target.rela_video = finder.castView(view, R.id.rela_video, "field 'rela_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoBtnClick();
      }
    });
    target.app_video_title = finder.castView(finder.findRequiredView(source, R.id.app_video_title, "field 'app_video_title'"), R.id.app_video_title, "field 'app_video_title'");
  }

  @Override
  public void unbind(T target) {
    target.app_video_finish = null;
    target.app_video_top_box = null;
    target.app_video_bottom_box = null;
    target.rela_video = null;
    target.app_video_title = null;
  }
}
