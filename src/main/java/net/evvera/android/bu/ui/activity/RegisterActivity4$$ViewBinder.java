/*
 * Binds RegisterActivity4's six view fields, from the toolbar to the finish button, to its layout:
 * bind finds each id in source and casts it to the field type, and unbind nulls the same six
 * fields.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.bu.R;

public class RegisterActivity4$$ViewBinder<T extends RegisterActivity4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // img_head must be a CircleImageView, the type of imgHead, or the cast fails with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.edit_nick_name, "field 'editNickName'");
    target.editNickName = finder.castView(view, R.id.edit_nick_name, "field 'editNickName'");
    view = finder.findRequiredView(source, R.id.edit_sex, "field 'editSex'");
    target.editSex = finder.castView(view, R.id.edit_sex, "field 'editSex'");
    view = finder.findRequiredView(source, R.id.edit_birth_day, "field 'editBirthDay'");
    target.editBirthDay = finder.castView(view, R.id.edit_birth_day, "field 'editBirthDay'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
  }

  /**
   * Clears every field bind set, so the target stops holding its views; keep the two lists in
   * step.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgHead = null;
    target.editNickName = null;
    target.editSex = null;
    target.editBirthDay = null;
    target.btnFinish = null;
  }
}
