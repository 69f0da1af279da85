/*
 * Wires PhotoSelectActivity's toolbar, progress bar and photo grid to its layout. bind finds each
 * required view by id in source and casts it into the matching field, and unbind nulls the three
 * fields again. PhotoSelectActivity calls ButterKnife.bind right after setContentView and
 * ButterKnife.unbind in onDestroy, and those calls drive these two methods.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class PhotoSelectActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.PhotoSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.recycler_view_get, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view_get, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
