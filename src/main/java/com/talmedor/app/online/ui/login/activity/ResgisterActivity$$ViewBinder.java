/*
 * Binds thirteen views of ResgisterActivity's registration layout into its fields and attaches
 * eight click listeners that call the activity's handlers directly. bind must run before any
 * handler or text watcher reads these fields, and findRequiredView throws if an id is missing from
 * the layout. unbind nulls all thirteen fields.
 */
package com.talmedor.app.online.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class ResgisterActivity$$ViewBinder<T extends com.talmedor.app.online.ui.login.activity.ResgisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable view, so the listener is attached to the same view
    // that was just cast into the field.
    View view;
    target.register_edt_username = finder.castView(finder.findRequiredView(source, R.id.register_edt_username, "field 'register_edt_username'"), R.id.register_edt_username, "field 'register_edt_username'");
    target.register_edt_password = finder.castView(finder.findRequiredView(source, R.id.register_edt_password, "field 'register_edt_password'"), R.id.register_edt_password, "field 'register_edt_password'");
    target.register_edt_code = finder.castView(finder.findRequiredView(source, R.id.register_edt_code, "field 'register_edt_code'"), R.id.register_edt_code, "field 'register_edt_code'");
    // The submit button calls submitRegister with no argument, so the clicked view is not passed
    // on.
    view = finder.findRequiredView(source, R.id.register_next, "field 'register_next' and method 'submitRegister'");
    target.register_next = finder.castView(view, R.id.register_next, "field 'register_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRegister();
      }
    });
    // The get-code button runs getCode, which checks the phone number before any countdown starts.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'getCode'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The user agreement text opens AgreementActivity through startAgreement.
    view = finder.findRequiredView(source, R.id.register_tv_xieYi, "field 'register_tv_xieYi' and method 'startAgreement'");
    target.register_tv_xieYi = finder.castView(view, R.id.register_tv_xieYi, "field 'register_tv_xieYi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAgreement();
      }
    });
    // The privacy text opens PrivateAgreementActivity through startPrivateAgreement.
    view = finder.findRequiredView(source, R.id.register_tv_private, "field 'register_tv_private' and method 'startPrivateAgreement'");
    target.register_tv_private = finder.castView(view, R.id.register_tv_private, "field 'register_tv_private'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPrivateAgreement();
      }
    });
    // The login text calls startLogin, which only finishes the registration screen.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'startLogin'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLogin();
      }
    });
    // The error text and the checkbox get no click listener; the checkbox's change listener is set
    // in the activity's checkAgree.
    target.tv_registerError = finder.castView(finder.findRequiredView(source, R.id.tv_registerError, "field 'tv_registerError'"), R.id.tv_registerError, "field 'tv_registerError'");
    target.register_check_agree = finder.castView(finder.findRequiredView(source, R.id.register_check_agree, "field 'register_check_agree'"), R.id.register_check_agree, "field 'register_check_agree'");
    // Both clear icons call their own handler, and each handler empties one field and hides its
    // icon.
    view = finder.findRequiredView(source, R.id.register_img_password_close, "field 'register_img_password_close' and method 'clearPassWord'");
    target.register_img_password_close = finder.castView(view, R.id.register_img_password_close, "field 'register_img_password_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPassWord();
      }
    });
    // The username clear icon calls clearUserName, and clearing the text also fires the text
    // watcher, which disables the submit button.
    view = finder.findRequiredView(source, R.id.register_img_username_close, "field 'register_img_username_close' and method 'clearUserName'");
    target.register_img_username_close = finder.castView(view, R.id.register_img_username_close, "field 'register_img_username_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearUserName();
      }
    });
    // The eye icon calls showOrHide, which flips the password field between hidden and visible
    // input.
    view = finder.findRequiredView(source, R.id.register_img_password_eyes, "field 'register_img_password_eyes' and method 'showOrHide'");
    target.register_img_password_eyes = finder.castView(view, R.id.register_img_password_eyes, "field 'register_img_password_eyes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHide();
      }
    });
  }

  /**
   * Each view reference is released here; the listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.register_edt_username = null;
    target.register_edt_password = null;
    target.register_edt_code = null;
    target.register_next = null;
    target.btn_get_code = null;
    target.register_tv_xieYi = null;
    target.register_tv_private = null;
    target.tv_login = null;
    target.tv_registerError = null;
    target.register_check_agree = null;
    target.register_img_password_close = null;
    target.register_img_username_close = null;
    target.register_img_password_eyes = null;
  }
}
