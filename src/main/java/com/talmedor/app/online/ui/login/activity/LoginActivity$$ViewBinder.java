/*
 * Connects LoginActivity's two input fields, login button, register and forgot-password texts,
 * error text and two clear icons to views found in the given source. Five of these views also get
 * a debouncing click listener that calls a no-argument method on the activity, so those handlers
 * never receive the clicked view. unbind nulls all eight fields.
 */
package com.talmedor.app.online.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string if the id is missing, and castView converts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.login_edt_username, "field 'login_edt_username'");
    target.login_edt_username = finder.castView(view, R.id.login_edt_username, "field 'login_edt_username'");
    view = finder.findRequiredView(source, R.id.login_edt_password, "field 'login_edt_password'");
    target.login_edt_password = finder.castView(view, R.id.login_edt_password, "field 'login_edt_password'");
    // The login button both fills login_btn and triggers intoMain, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'intoMain'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoMain();
      }
    });
    // The register and forgot-password texts each open another screen, through startRegister and
    // forgetPassword.
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'login_tv_register' and method 'startRegister'");
    target.login_tv_register = finder.castView(view, R.id.login_tv_register, "field 'login_tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forgetPassword, "field 'login_tv_forgetPassword' and method 'forgetPassword'");
    target.login_tv_forgetPassword = finder.castView(view, R.id.login_tv_forgetPassword, "field 'login_tv_forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    // The error text only fills a field; it gets no click handler.
    view = finder.findRequiredView(source, R.id.tv_loginError, "field 'tv_loginError'");
    target.tv_loginError = finder.castView(view, R.id.tv_loginError, "field 'tv_loginError'");
    // The two clear icons call clearPassWord and clearUserName, which empty their input field and
    // hide the icon.
    view = finder.findRequiredView(source, R.id.login_img_password_close, "field 'login_img_password_close' and method 'clearPassWord'");
    target.login_img_password_close = finder.castView(view, R.id.login_img_password_close, "field 'login_img_password_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPassWord();
      }
    });
    view = finder.findRequiredView(source, R.id.login_img_username_close, "field 'login_img_username_close' and method 'clearUserName'");
    target.login_img_username_close = finder.castView(view, R.id.login_img_username_close, "field 'login_img_username_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearUserName();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.login_edt_username = null;
    target.login_edt_password = null;
    target.login_btn = null;
    target.login_tv_register = null;
    target.login_tv_forgetPassword = null;
    target.tv_loginError = null;
    target.login_img_password_close = null;
    target.login_img_username_close = null;
  }
}
