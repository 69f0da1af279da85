/*
 * Holds the view references of MyPhotoPageActivity: edit and logout controls, the avatar, name,
 * following, follower and score texts, the history list, the scroll container and the background
 * image. bind finds each id in the source and casts it to the field's declared type. unbind drops
 * all ten references.
 */
package net.evvera.android.bu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.bu.R;

public class MyPhotoPageActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.MyPhotoPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description if the id is missing from the layout,
    // so a renamed id fails here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_following, "field 'tvFollowing'");
    target.tvFollowing = finder.castView(view, R.id.tv_following, "field 'tvFollowing'");
    view = finder.findRequiredView(source, R.id.tv_followers, "field 'tvFollowers'");
    target.tvFollowers = finder.castView(view, R.id.tv_followers, "field 'tvFollowers'");
    view = finder.findRequiredView(source, R.id.tv_yanzhi_score, "field 'tvYanzhiScore'");
    target.tvYanzhiScore = finder.castView(view, R.id.tv_yanzhi_score, "field 'tvYanzhiScore'");
    // The view is cast to the field's type in the activity: RecyclerView here,
    // InterceptMoveScrollView next. The layout must use those classes, or castView fails.
    view = finder.findRequiredView(source, R.id.recyclerview_history_post, "field 'recyclerviewHistoryPost'");
    target.recyclerviewHistoryPost = finder.castView(view, R.id.recyclerview_history_post, "field 'recyclerviewHistoryPost'");
    view = finder.findRequiredView(source, R.id.intercept_move_scrollview, "field 'interceptMoveScrollview'");
    target.interceptMoveScrollview = finder.castView(view, R.id.intercept_move_scrollview, "field 'interceptMoveScrollview'");
    // rl_gaussian_blur is stored in an ImageView field, so whatever view carries this id must be
    // assignable to ImageView.
    view = finder.findRequiredView(source, R.id.rl_gaussian_blur, "field 'rlGaussianBlur'");
    target.rlGaussianBlur = finder.castView(view, R.id.rl_gaussian_blur, "field 'rlGaussianBlur'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind. Keep the two lists in step when adding a view.
    target.btnEdit = null;
    target.imgUserHead = null;
    target.tvUserName = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.tvYanzhiScore = null;
    target.recyclerviewHistoryPost = null;
    target.interceptMoveScrollview = null;
    target.rlGaussianBlur = null;
    target.btnLogout = null;
  }
}
