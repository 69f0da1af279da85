/*
 * Butter Knife binder for AddTagActivity. bind looks up the toolbar, tag input and tag group by id
 * in the given source and assigns them to the activity's package-visible fields. unbind clears the
 * same three fields.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.bu.R;

// Generated code from Butter Knife. Do not modify!
public class AddTagActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.AddTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so all
    // three ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_add_tag, "field 'editAddTag'");
    target.editAddTag = finder.castView(view, R.id.edit_add_tag, "field 'editAddTag'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editAddTag = null;
    target.tagGroup = null;
  }
}
