/*
 * Wires RegisterActivity2's four view fields to its layout: bind finds each id in source through
 * finder and casts it to the field's type, and unbind nulls the same fields so the views are no
 * longer held.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class RegisterActivity2$$ViewBinder<T extends RegisterActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup fail, with the quoted field name in
   * the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edit_verify_code, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.edit_verify_code, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvPhoneNumber = null;
    target.editVerifyCode = null;
    target.btnNextStep = null;
  }
}
