/*
 * Connects a ModPassword2Activity instance to its layout. bind finds nine views by id, casts and
 * stores each in its matching field, and attaches debouncing click listeners to four of them. The
 * back text and the submit button both go to onClick, which tells them apart by id, while each of
 * the two clear icons calls its own clearing method. unbind nulls the same nine fields, so nothing
 * may read them after it runs.
 */
package com.talmedor.app.online.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talmedor.app.online.R;

public class ModPassword2Activity$$ViewBinder<T extends ModPassword2Activity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call throws, naming the field from its text, if source lacks the id,
    // so binding stops at the first absent view.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares the onClick target with tv_back; the clicked view is passed through so the switch on
    // its id picks submit or back.
    view = finder.findRequiredView(source, R.id.mod_submit, "field 'mod_submit' and method 'onClick'");
    target.mod_submit = finder.castView(view, R.id.mod_submit, "field 'mod_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two password fields get no listener here; the activity attaches its TextWatcher to both
    // in initView.
    target.mod_edt_password2 = finder.castView(finder.findRequiredView(source, R.id.mod_edt_password2, "field 'mod_edt_password2'"), R.id.mod_edt_password2, "field 'mod_edt_password2'");
    target.mod_edt_password = finder.castView(finder.findRequiredView(source, R.id.mod_edt_password, "field 'mod_edt_password'"), R.id.mod_edt_password, "field 'mod_edt_password'");
    target.tv_modError = finder.castView(finder.findRequiredView(source, R.id.tv_modError, "field 'tv_modError'"), R.id.tv_modError, "field 'tv_modError'");
    // The first clear icon calls clearPassWord, which empties mod_edt_password.
    view = finder.findRequiredView(source, R.id.mod_img_password_close, "field 'mod_img_password_close' and method 'clearPassWord'");
    target.mod_img_password_close = finder.castView(view, R.id.mod_img_password_close, "field 'mod_img_password_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearPassWord();
      }
    });
    // The second clear icon calls clearPassWord2, which empties mod_edt_password2.
    view = finder.findRequiredView(source, R.id.mod_img_password2_close, "field 'mod_img_password2_close' and method 'clearPassWord2'");
    target.mod_img_password2_close = finder.castView(view, R.id.mod_img_password2_close, "field 'mod_img_password2_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearPassWord2();
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Nulls every bound field, including both clear icons, so the activity's watcher and clear
   * methods must not run after this.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.mod_submit = null;
    target.mod_edt_password2 = null;
    target.mod_edt_password = null;
    target.tv_modError = null;
    target.mod_img_password_close = null;
    target.mod_img_password2_close = null;
    target.tv_title = null;
  }
}
