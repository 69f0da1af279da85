/*
 * Binds EditPhotoActivity's toolbar, tag layout and three action views to their layout ids for
 * ButterKnife, and unbind clears the same five fields. Each lookup goes through findRequiredView,
 * so bind fails if the layout lacks any of these ids, and the quoted field name labels that
 * failure.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class EditPhotoActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.EditPhotoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.btn_add_tag, "field 'btnAddTag'");
    target.btnAddTag = finder.castView(view, R.id.btn_add_tag, "field 'btnAddTag'");
    view = finder.findRequiredView(source, R.id.btn_scale_photo, "field 'btnScalePhoto'");
    target.btnScalePhoto = finder.castView(view, R.id.btn_scale_photo, "field 'btnScalePhoto'");
    view = finder.findRequiredView(source, R.id.btn_nextstep, "field 'btnNextstep'");
    target.btnNextstep = finder.castView(view, R.id.btn_nextstep, "field 'btnNextstep'");
  }

  /**
   * Must null every field bind assigned, so the activity stops holding its views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tagLayout = null;
    target.btnAddTag = null;
    target.btnScalePhoto = null;
    target.btnNextstep = null;
  }
}
