/*
 * Connects BindingActivity's toolbar, two text fields, error text and bind button to views found
 * in the given source, and sends clicks on the bind button and on tv_back to the activity's
 * onClick along with the clicked view. unbind clears the same five fields; tv_back is looked up
 * only to attach its listener, so it has no field to clear.
 */
package com.talmedor.app.online.ui.login.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class BindingActivity$$ViewBinder<T extends BindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that ButterKnife uses in its error if the id is missing
    // from the layout, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.binding_stu_name, "field 'binding_stu_name'");
    target.binding_stu_name = finder.castView(view, R.id.binding_stu_name, "field 'binding_stu_name'");
    view = finder.findRequiredView(source, R.id.binding_stu_number, "field 'binding_stu_number'");
    target.binding_stu_number = finder.castView(view, R.id.binding_stu_number, "field 'binding_stu_number'");
    view = finder.findRequiredView(source, R.id.tv_bindError, "field 'tv_bindError'");
    target.tv_bindError = finder.castView(view, R.id.tv_bindError, "field 'tv_bindError'");
    view = finder.findRequiredView(source, R.id.binding_btn, "field 'binding_btn' and method 'onClick'");
    target.binding_btn = finder.castView(view, R.id.binding_btn, "field 'binding_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are released; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.binding_stu_name = null;
    target.binding_stu_number = null;
    target.tv_bindError = null;
    target.binding_btn = null;
  }
}
