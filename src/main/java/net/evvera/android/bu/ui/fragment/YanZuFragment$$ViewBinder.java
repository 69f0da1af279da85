/*
 * Butter Knife binder for YanZuFragment: bind finds the tab layout and view pager by id and
 * assigns them to the fragment's fields, naming the field when a required view is missing, and
 * unbind sets both fields back to null.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class YanZuFragment$$ViewBinder<T extends YanZuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout_main, "field 'tabLayoutMain'");
    target.tabLayoutMain = finder.castView(view, R.id.tab_layout_main, "field 'tabLayoutMain'");
    view = finder.findRequiredView(source, R.id.viewpage_main, "field 'viewpageMain'");
    target.viewpageMain = finder.castView(view, R.id.viewpage_main, "field 'viewpageMain'");
  }

  @Override public void unbind(T target) {
    target.tabLayoutMain = null;
    target.viewpageMain = null;
  }
}
