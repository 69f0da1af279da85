/*
 * Binds RegisterActivity3's password field and button to its layout through finder, casting each
 * found view to its field type; unbind nulls both so the views are no longer held.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class RegisterActivity3$$ViewBinder<T extends RegisterActivity3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the quoted field, if edit_password is missing.
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
  }

  @Override public void unbind(T target) {
    target.editPassword = null;
    target.btnNextStep = null;
  }
}
