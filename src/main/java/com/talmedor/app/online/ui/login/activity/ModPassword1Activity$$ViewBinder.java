/*
 * Connects a ModPassword1Activity instance to its inflated layout. bind looks up ten views by
 * resource id, casts each to the type of its matching field and stores it. It also wires four of
 * them (the code button, the next button, the back text and the username clear icon) to the
 * activity's single onClick handler through debouncing listeners. unbind sets the same ten fields
 * back to null, so the activity must not read them after it runs.
 */
package com.talmedor.app.online.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class ModPassword1Activity$$ViewBinder<T extends ModPassword1Activity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the field from the quoted text, when source lacks the id, so
    // a layout missing any of these ids is never left half-bound and in use.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    // The same view reference serves both the field cast and the listener, and the listener passes
    // the clicked view on so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mod_next, "field 'mod_next' and method 'onClick'");
    target.mod_next = finder.castView(view, R.id.mod_next, "field 'mod_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are plain fields with no click handler; the activity attaches text watchers to the two
    // EditTexts itself in initView.
    target.mod_tv_username = finder.castView(finder.findRequiredView(source, R.id.mod_tv_username, "field 'mod_tv_username'"), R.id.mod_tv_username, "field 'mod_tv_username'");
    target.mod_edt_username = finder.castView(finder.findRequiredView(source, R.id.mod_edt_username, "field 'mod_edt_username'"), R.id.mod_edt_username, "field 'mod_edt_username'");
    target.mod_edt_code = finder.castView(finder.findRequiredView(source, R.id.mod_edt_code, "field 'mod_edt_code'"), R.id.mod_edt_code, "field 'mod_edt_code'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_modError = finder.castView(finder.findRequiredView(source, R.id.tv_modError, "field 'tv_modError'"), R.id.tv_modError, "field 'tv_modError'");
    view = finder.findRequiredView(source, R.id.mod_img_username_close, "field 'mod_img_username_close' and method 'onClick'");
    target.mod_img_username_close = finder.castView(view, R.id.mod_img_username_close, "field 'mod_img_username_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btn_get_code = null;
    target.mod_next = null;
    target.mod_tv_username = null;
    target.mod_edt_username = null;
    target.mod_edt_code = null;
    target.tv_back = null;
    target.tv_modError = null;
    target.mod_img_username_close = null;
    target.tv_title = null;
  }
}
