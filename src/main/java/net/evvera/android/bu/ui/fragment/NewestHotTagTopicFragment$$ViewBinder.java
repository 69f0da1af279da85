/*
 * Binds NewestHotTagTopicFragment's single RecyclerView from the inflated view and nulls it on
 * unbind. findRequiredView throws if recyclerview_newest is missing from the layout.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class NewestHotTagTopicFragment$$ViewBinder<T extends NewestHotTagTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_newest, "field 'recyclerviewNewest'");
    target.recyclerviewNewest = finder.castView(view, R.id.recyclerview_newest, "field 'recyclerviewNewest'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewNewest = null;
  }
}
