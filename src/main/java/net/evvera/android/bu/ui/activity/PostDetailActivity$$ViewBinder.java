/*
 * Copies the views of the post-detail layout into the matching fields of a PostDetailActivity, and
 * clears them again later. bind looks up each of the seventeen views by its resource id inside
 * source, casts it to the field's declared type and assigns it. unbind sets the same seventeen
 * fields back to null. The fields are package-private, so this class has to sit in the same
 * package as the activity. Every lookup is required, so source must already hold the inflated
 * layout when bind runs.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;

import net.evvera.android.bu.R;

public class PostDetailActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.PostDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one scheme. findRequiredView fails with an exception naming the
   * field when the id is absent from source. castView converts the view to the field's type and
   * also names the field if the view is of another class. A layout missing any of these ids
   * therefore stops binding at that view, and the later fields stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and the quoted string only serves as the
    // description in error messages.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_post_userhead, "field 'imgPostUserhead'");
    target.imgPostUserhead = finder.castView(view, R.id.img_post_userhead, "field 'imgPostUserhead'");
    view = finder.findRequiredView(source, R.id.tv_post_username, "field 'tvPostUsername'");
    target.tvPostUsername = finder.castView(view, R.id.tv_post_username, "field 'tvPostUsername'");
    view = finder.findRequiredView(source, R.id.tv_post_date, "field 'tvPostDate'");
    target.tvPostDate = finder.castView(view, R.id.tv_post_date, "field 'tvPostDate'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'");
    target.btnFollow = finder.castView(view, R.id.btn_follow, "field 'btnFollow'");
    view = finder.findRequiredView(source, R.id.tv_post_description, "field 'tvPostDescription'");
    target.tvPostDescription = finder.castView(view, R.id.tv_post_description, "field 'tvPostDescription'");
    view = finder.findRequiredView(source, R.id.recyclerview_post_photo, "field 'recyclerviewPostPhoto'");
    target.recyclerviewPostPhoto = finder.castView(view, R.id.recyclerview_post_photo, "field 'recyclerviewPostPhoto'");
    view = finder.findRequiredView(source, R.id.recyclerview_lovers, "field 'recyclerViewLovers'");
    target.recyclerViewLovers = finder.castView(view, R.id.recyclerview_lovers, "field 'recyclerViewLovers'");
    view = finder.findRequiredView(source, R.id.recyclerview_post_comment, "field 'recyclerviewPostComment'");
    target.recyclerviewPostComment = finder.castView(view, R.id.recyclerview_post_comment, "field 'recyclerviewPostComment'");
    view = finder.findRequiredView(source, R.id.tv_post_place, "field 'tvPostPlace'");
    target.tvPostPlace = finder.castView(view, R.id.tv_post_place, "field 'tvPostPlace'");
    view = finder.findRequiredView(source, R.id.tv_post_tag, "field 'tvPostTag'");
    target.tvPostTag = finder.castView(view, R.id.tv_post_tag, "field 'tvPostTag'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btn_like, "field 'btnLike'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.tv_num_of_lover, "field 'tvNumOfLover'");
    target.tvNumOfLover = finder.castView(view, R.id.tv_num_of_lover, "field 'tvNumOfLover'");
    view = finder.findRequiredView(source, R.id.tv_num_of_comment, "field 'tvNumOfComment'");
    target.tvNumOfComment = finder.castView(view, R.id.tv_num_of_comment, "field 'tvNumOfComment'");
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgLike = finder.castView(view, R.id.img_like, "field 'imgLike'");
    view = finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat'");
    target.btnChat = finder.castView(view, R.id.btn_chat, "field 'btnChat'");
  }

  /**
   * Drops the activity's references to every bound view, so any use of these fields after unbind
   * throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgPostUserhead = null;
    target.tvPostUsername = null;
    target.tvPostDate = null;
    target.btnFollow = null;
    target.tvPostDescription = null;
    target.recyclerviewPostPhoto = null;
    target.recyclerViewLovers = null;
    target.recyclerviewPostComment = null;
    target.tvPostPlace = null;
    target.tvPostTag = null;
    target.btnLike = null;
    target.btnComment = null;
    target.tvNumOfLover = null;
    target.tvNumOfComment = null;
    target.imgLike = null;
    target.btnChat = null;
  }
}
