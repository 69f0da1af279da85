/*
 * Copies the four views in SelectLocationActivity's layout into its annotated fields and clears
 * them again. ButterKnife finds this class by its name when the activity is bound.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class SelectLocationActivity$$ViewBinder<T extends SelectLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's declared type. findRequiredView
   * throws if an id is absent, and the quoted field name goes into the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_search_location, "field 'editSearchLocation'");
    target.editSearchLocation = finder.castView(view, R.id.edit_search_location, "field 'editSearchLocation'");
    view = finder.findRequiredView(source, R.id.recyclerview_pois, "field 'recyclerviewPois'");
    target.recyclerviewPois = finder.castView(view, R.id.recyclerview_pois, "field 'recyclerviewPois'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Nulling the fields ends the activity's hold on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editSearchLocation = null;
    target.recyclerviewPois = null;
    target.progressBar = null;
  }
}
