/*
 * Binds the phone-number field and the next-step button of the first registration layout to the
 * two matching fields of RegisterActivity1, failing with an exception if either id is missing or
 * of the wrong type, and nulls both again in unbind.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;

import net.evvera.android.bu.R;

public class RegisterActivity1$$ViewBinder<T extends net.evvera.android.bu.ui.activity.RegisterActivity1> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
  }

  @Override public void unbind(T target) {
    target.editPhone = null;
    target.btnNextStep = null;
  }
}
