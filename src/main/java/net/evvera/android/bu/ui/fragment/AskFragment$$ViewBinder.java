/*
 * Connects the ask list's RecyclerView to AskFragment: bind finds the required view by id, casts
 * it and stores it in the field, and unbind sets that field back to null.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class AskFragment$$ViewBinder<T extends net.evvera.android.bu.ui.fragment.AskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_ask, "field 'recyclerviewAsk'");
    target.recyclerviewAsk = finder.castView(view, R.id.recyclerview_ask, "field 'recyclerviewAsk'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewAsk = null;
  }
}
