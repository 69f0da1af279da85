/*
 * Fills the eleven view fields of UserPageActivity from its layout and clears them all on unbind.
 * ButterKnife locates this class by its name when the activity is bound. The order of the lookups
 * does not matter, because each view is found independently by its id.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.bu.R;
import net.evvera.android.bu.widget.InterceptMoveScrollView;

public class UserPageActivity$$ViewBinder<T extends UserPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws if the layout has no view with that id, and
   * the quoted field name goes into the error. castView then casts the view to the type the field
   * declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.recyclerview_history_post, "field 'recyclerviewHistoryPost'");
    target.recyclerviewHistoryPost = finder.castView(view, R.id.recyclerview_history_post, "field 'recyclerviewHistoryPost'");
    // The activity declares btnAskMe as a TextView, so this cast accepts any TextView subclass, a
    // Button included.
    view = finder.findRequiredView(source, R.id.btn_ask_me, "field 'btnAskMe'");
    target.btnAskMe = finder.castView(view, R.id.btn_ask_me, "field 'btnAskMe'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_following, "field 'tvFollowing'");
    target.tvFollowing = finder.castView(view, R.id.tv_following, "field 'tvFollowing'");
    view = finder.findRequiredView(source, R.id.tv_followers, "field 'tvFollowers'");
    target.tvFollowers = finder.castView(view, R.id.tv_followers, "field 'tvFollowers'");
    view = finder.findRequiredView(source, R.id.tv_yanzhi_score, "field 'tvYanzhiScore'");
    target.tvYanzhiScore = finder.castView(view, R.id.tv_yanzhi_score, "field 'tvYanzhiScore'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'");
    target.btnFollow = finder.castView(view, R.id.btn_follow, "field 'btnFollow'");
    view = finder.findRequiredView(source, R.id.img_gaussian_blur, "field 'imgGaussianBlur'");
    target.imgGaussianBlur = finder.castView(view, R.id.img_gaussian_blur, "field 'imgGaussianBlur'");
    // The field is the project's InterceptMoveScrollView, so castView fails if the layout holds a
    // different view type under this id.
    view = finder.findRequiredView(source, R.id.intercept_move_scrollview, "field 'interceptMoveScrollview'");
    target.interceptMoveScrollview = finder.castView(view, R.id.intercept_move_scrollview, "field 'interceptMoveScrollview'");
  }

  /**
   * Nulling each field lets the views be released even while the activity object lives on. Any
   * later use of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgUserHead = null;
    target.recyclerviewHistoryPost = null;
    target.btnAskMe = null;
    target.tvUserName = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.tvYanzhiScore = null;
    target.btnFollow = null;
    target.imgGaussianBlur = null;
    target.interceptMoveScrollview = null;
  }
}
