/*
 * Butter Knife binder for AddTopicActivity. On bind it fills the toolbar and tagGroup fields from
 * the source by id; on unbind it sets both to null, so the activity stops referencing the views.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.bu.R;

// Generated code from Butter Knife. Do not modify!
public class AddTopicActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.AddTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent from the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tagGroup = null;
  }
}
