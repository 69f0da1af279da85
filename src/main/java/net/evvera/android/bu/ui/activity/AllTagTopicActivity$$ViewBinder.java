/*
 * Connects AllTagTopicActivity's eleven view fields to views in its layout for ButterKnife. bind
 * looks up each id under source, checks and casts the view to the field's type, and assigns it.
 * unbind clears the same fields to null. Every lookup uses findRequiredView, so a layout missing
 * any of these ids makes bind fail rather than leave a field null. bind must run before the
 * activity touches these views, and after unbind they can no longer be used.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class AllTagTopicActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.AllTagTopicActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. The string passed with each id names the
    // field in any failure message.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_all_tag_topic_ref_count, "field 'tvAllTagTopicRefCount'");
    target.tvAllTagTopicRefCount = finder.castView(view, R.id.tv_all_tag_topic_ref_count, "field 'tvAllTagTopicRefCount'");
    view = finder.findRequiredView(source, R.id.fab_all_tag_topic, "field 'fabAllTagTopic'");
    target.fabAllTagTopic = finder.castView(view, R.id.fab_all_tag_topic, "field 'fabAllTagTopic'");
    view = finder.findRequiredView(source, R.id.viewpage_all_tag_or_topic, "field 'viewpageAllTagOrTopic'");
    target.viewpageAllTagOrTopic = finder.castView(view, R.id.viewpage_all_tag_or_topic, "field 'viewpageAllTagOrTopic'");
    view = finder.findRequiredView(source, R.id.tv_bu_tab_title_newest, "field 'tvBuTabTitleNewest'");
    target.tvBuTabTitleNewest = finder.castView(view, R.id.tv_bu_tab_title_newest, "field 'tvBuTabTitleNewest'");
    view = finder.findRequiredView(source, R.id.img_new_indicator, "field 'imgNewIndicator'");
    target.imgNewIndicator = finder.castView(view, R.id.img_new_indicator, "field 'imgNewIndicator'");
    view = finder.findRequiredView(source, R.id.tv_bu_tab_title_hot, "field 'tvBuTabTitleHot'");
    target.tvBuTabTitleHot = finder.castView(view, R.id.tv_bu_tab_title_hot, "field 'tvBuTabTitleHot'");
    view = finder.findRequiredView(source, R.id.img_hot_indicator, "field 'imgHotIndicator'");
    target.imgHotIndicator = finder.castView(view, R.id.img_hot_indicator, "field 'imgHotIndicator'");
    view = finder.findRequiredView(source, R.id.btn_newest, "field 'btnNewest'");
    target.btnNewest = finder.castView(view, R.id.btn_newest, "field 'btnNewest'");
    view = finder.findRequiredView(source, R.id.btn_hot, "field 'btnHot'");
    target.btnHot = finder.castView(view, R.id.btn_hot, "field 'btnHot'");
    view = finder.findRequiredView(source, R.id.user_list_layout, "field 'userListLayout'");
    target.userListLayout = finder.castView(view, R.id.user_list_layout, "field 'userListLayout'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity drops its references to the view hierarchy.
   * Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvAllTagTopicRefCount = null;
    target.fabAllTagTopic = null;
    target.viewpageAllTagOrTopic = null;
    target.tvBuTabTitleNewest = null;
    target.imgNewIndicator = null;
    target.tvBuTabTitleHot = null;
    target.imgHotIndicator = null;
    target.btnNewest = null;
    target.btnHot = null;
    target.userListLayout = null;
  }
}
