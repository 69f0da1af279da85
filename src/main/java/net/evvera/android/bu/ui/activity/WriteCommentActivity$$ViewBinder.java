/*
 * Connects the comment screen's toolbar and emoji text field to WriteCommentActivity: bind finds
 * each required view by its id in the source, casts it to the field's type and stores it, and
 * unbind sets both fields back to null.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconEditText;

import net.evvera.android.bu.R;

public class WriteCommentActivity$$ViewBinder<T extends net.evvera.android.bu.ui.activity.WriteCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the required view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.emoji_edit_comment, "field 'emojiEditComment'");
    target.emojiEditComment = finder.castView(view, R.id.emoji_edit_comment, "field 'emojiEditComment'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.emojiEditComment = null;
  }
}
