/*
 * Holds the view references of MyInfoEditActivity. bind looks up each layout id in the source,
 * casts the view to the field's type and stores it on the target. unbind nulls the same six fields
 * so the activity no longer holds views.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class MyInfoEditActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.MyInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent. castView
    // fails the same way when the view cannot be assigned to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.btn_edit_my_nickname, "field 'btnEditMyNickname'");
    target.btnEditMyNickname = finder.castView(view, R.id.btn_edit_my_nickname, "field 'btnEditMyNickname'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_user_gendle, "field 'tvUserGendle'");
    target.tvUserGendle = finder.castView(view, R.id.tv_user_gendle, "field 'tvUserGendle'");
    view = finder.findRequiredView(source, R.id.tv_user_birthday, "field 'tvUserBirthday'");
    target.tvUserBirthday = finder.castView(view, R.id.tv_user_birthday, "field 'tvUserBirthday'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here. A field added to bind needs a matching line.
    target.toolbar = null;
    target.imgUserHead = null;
    target.btnEditMyNickname = null;
    target.tvNickName = null;
    target.tvUserGendle = null;
    target.tvUserBirthday = null;
  }
}
