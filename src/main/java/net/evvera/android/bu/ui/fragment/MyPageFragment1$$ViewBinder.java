/*
 * Binds MyPageFragment1's profile views from the inflated view: the title text, the avatar, the
 * name, score and yanzu labels, and five clickable rows. It nulls every one of them again on
 * unbind. Each id goes through findRequiredView, which throws if the id is missing, and castView,
 * which casts to the field's declared type. A layout without any one of these ids therefore fails
 * at bind time and not later. Unbinding clears the fields so the fragment no longer holds the
 * views of a destroyed layout.
 */
package net.evvera.android.bu.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.bu.R;

public class MyPageFragment1$$ViewBinder<T extends MyPageFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in declaration order. A failure on one id leaves the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title text is found by tv_title_name, so the bound layout must contain a view with that
    // id.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tv_title_name, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btn_my_page, "field 'btnMyPage'");
    target.btnMyPage = finder.castView(view, R.id.btn_my_page, "field 'btnMyPage'");
    // The avatar must be a CircleImageView in the layout, or the cast in castView fails.
    view = finder.findRequiredView(source, R.id.img_my_user_head, "field 'imgMyUserHead'");
    target.imgMyUserHead = finder.castView(view, R.id.img_my_user_head, "field 'imgMyUserHead'");
    view = finder.findRequiredView(source, R.id.tv_my_user_name, "field 'tvMyUserName'");
    target.tvMyUserName = finder.castView(view, R.id.tv_my_user_name, "field 'tvMyUserName'");
    view = finder.findRequiredView(source, R.id.tv_my_yanzu_score, "field 'tvMyYanzuScore'");
    target.tvMyYanzuScore = finder.castView(view, R.id.tv_my_yanzu_score, "field 'tvMyYanzuScore'");
    view = finder.findRequiredView(source, R.id.tv_yanzu, "field 'tvYanZu'");
    target.tvYanZu = finder.castView(view, R.id.tv_yanzu, "field 'tvYanZu'");
    view = finder.findRequiredView(source, R.id.btn_my_ability, "field 'btnMyAbility'");
    target.btnMyAbility = finder.castView(view, R.id.btn_my_ability, "field 'btnMyAbility'");
    view = finder.findRequiredView(source, R.id.btn_my_date, "field 'btnMyDate'");
    target.btnMyDate = finder.castView(view, R.id.btn_my_date, "field 'btnMyDate'");
    view = finder.findRequiredView(source, R.id.btn_my_schedule, "field 'btnMySchedule'");
    target.btnMySchedule = finder.castView(view, R.id.btn_my_schedule, "field 'btnMySchedule'");
    view = finder.findRequiredView(source, R.id.btn_my_setting, "field 'btnMySetting'");
    target.btnMySetting = finder.castView(view, R.id.btn_my_setting, "field 'btnMySetting'");
  }

  /**
   * Clears the same ten fields that bind sets, so none of them points into the old view tree.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.btnMyPage = null;
    target.imgMyUserHead = null;
    target.tvMyUserName = null;
    target.tvMyYanzuScore = null;
    target.tvYanZu = null;
    target.btnMyAbility = null;
    target.btnMyDate = null;
    target.btnMySchedule = null;
    target.btnMySetting = null;
  }
}
