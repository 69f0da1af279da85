/*
 * Connects the OpenUpAbilityActivity fields to the views of its inflated layout. bind looks up
 * seven views by id in source, casts each to its field's declared type and stores it on target;
 * unbind sets the same seven fields back to null. bind has to run once the layout is in place,
 * because every lookup is a required one.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class OpenUpAbilityActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.OpenUpAbilityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each find is followed at once by the
    // cast into its field. The quoted text names that field in ButterKnife's error when the id is
    // absent or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_ability_name, "field 'editAbilityName'");
    target.editAbilityName = finder.castView(view, R.id.edit_ability_name, "field 'editAbilityName'");
    view = finder.findRequiredView(source, R.id.edit_ability_hourly_wage, "field 'editAbilityHourlyWage'");
    target.editAbilityHourlyWage = finder.castView(view, R.id.edit_ability_hourly_wage, "field 'editAbilityHourlyWage'");
    view = finder.findRequiredView(source, R.id.edit_ability_daily_wage, "field 'editAbilityDailyWage'");
    target.editAbilityDailyWage = finder.castView(view, R.id.edit_ability_daily_wage, "field 'editAbilityDailyWage'");
    view = finder.findRequiredView(source, R.id.btn_add_ability_photos, "field 'btnAddAbilityPhotos'");
    target.btnAddAbilityPhotos = finder.castView(view, R.id.btn_add_ability_photos, "field 'btnAddAbilityPhotos'");
    view = finder.findRequiredView(source, R.id.recyclerview_ability_photos, "field 'recyclerviewAbilityPhotos'");
    target.recyclerviewAbilityPhotos = finder.castView(view, R.id.recyclerview_ability_photos, "field 'recyclerviewAbilityPhotos'");
    view = finder.findRequiredView(source, R.id.btn_apply_for_ability, "field 'btnApplyForAbility'");
    target.btnApplyForAbility = finder.castView(view, R.id.btn_apply_for_ability, "field 'btnApplyForAbility'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds its views once it is
   * released.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.editAbilityName = null;
    target.editAbilityHourlyWage = null;
    target.editAbilityDailyWage = null;
    target.btnAddAbilityPhotos = null;
    target.recyclerviewAbilityPhotos = null;
    target.btnApplyForAbility = null;
  }
}
