/*
 * Connects the discovery screen's tab bar, pager and container layout to DiscoveryFragment1: bind
 * finds each required view by id, casts it to the field's type and stores it, and unbind sets all
 * three fields back to null.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class DiscoveryFragment1$$ViewBinder<T extends net.evvera.android.bu.ui.fragment.DiscoveryFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised if the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.tab_layout_discover, "field 'tabLayoutDiscover'");
    target.tabLayoutDiscover = finder.castView(view, R.id.tab_layout_discover, "field 'tabLayoutDiscover'");
    view = finder.findRequiredView(source, R.id.viewpage_discover, "field 'viewpageDiscover'");
    target.viewpageDiscover = finder.castView(view, R.id.viewpage_discover, "field 'viewpageDiscover'");
    view = finder.findRequiredView(source, R.id.discover_container, "field 'discoverContainer'");
    target.discoverContainer = finder.castView(view, R.id.discover_container, "field 'discoverContainer'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayoutDiscover = null;
    target.viewpageDiscover = null;
    target.discoverContainer = null;
  }
}
