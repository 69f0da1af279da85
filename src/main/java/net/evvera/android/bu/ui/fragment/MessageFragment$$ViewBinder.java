/*
 * Binds MessageFragment's three tab TextViews and its message ViewPager from the inflated view,
 * and clears the same four fields on unbind. findRequiredView throws if an id is missing from the
 * layout. castView casts the found view to the field's declared type. Nulling the fields in unbind
 * stops the fragment from keeping the old view tree alive after its view is gone.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_private_letter, "field 'tabPrivateLetter'");
    target.tabPrivateLetter = finder.castView(view, R.id.tab_private_letter, "field 'tabPrivateLetter'");
    view = finder.findRequiredView(source, R.id.tab_message, "field 'tabLeaveMessage'");
    target.tabLeaveMessage = finder.castView(view, R.id.tab_message, "field 'tabLeaveMessage'");
    view = finder.findRequiredView(source, R.id.tab_ask, "field 'tabAsk'");
    target.tabAsk = finder.castView(view, R.id.tab_ask, "field 'tabAsk'");
    view = finder.findRequiredView(source, R.id.view_pager_message, "field 'viewPagerMessage'");
    target.viewPagerMessage = finder.castView(view, R.id.view_pager_message, "field 'viewPagerMessage'");
  }

  @Override public void unbind(T target) {
    target.tabPrivateLetter = null;
    target.tabLeaveMessage = null;
    target.tabAsk = null;
    target.viewPagerMessage = null;
  }
}
