/*
 * Looks up the toolbar, back text and web view in PrivateAgreementActivity's layout and stores
 * them in its fields; findRequiredView throws if any id is missing. No click listener is attached
 * here, because the activity sets its own on tv_back.
 */
package com.talmedor.app.online.ui.login.activity;

import butterknife.ButterKnife;

import com.talmedor.app.online.R;

public class PrivateAgreementActivity$$ViewBinder<T extends PrivateAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tv_back = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'"), R.id.tv_back, "field 'tv_back'");
    target.agreement_web = finder.castView(finder.findRequiredView(source, R.id.agreement_web, "field 'agreement_web'"), R.id.agreement_web, "field 'agreement_web'");
  }

  /**
   * Nulls the three fields so the activity no longer references the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_back = null;
    target.agreement_web = null;
  }
}
