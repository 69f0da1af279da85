/*
 * Copies views from a source view into the six view fields of an AskAdapter.AskViewHolder, and
 * clears those fields again. bind looks each view up by its resource id and converts it to the
 * field's declared type. unbind sets the same six fields to null so the holder no longer refers to
 * the views.
 */
package net.evvera.android.bu.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.bu.R;

public class AskAdapter$AskViewHolder$$ViewBinder<T extends AskAdapter.AskViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView fails if the id is absent from source, and
   * castView converts the view it found. The quoted text names the field in either failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_ask_userhead, "field 'imgAskUserhead'");
    target.imgAskUserhead = finder.castView(view, R.id.img_ask_userhead, "field 'imgAskUserhead'");
    view = finder.findRequiredView(source, R.id.tv_ask_user_name, "field 'tvAskUserName'");
    target.tvAskUserName = finder.castView(view, R.id.tv_ask_user_name, "field 'tvAskUserName'");
    view = finder.findRequiredView(source, R.id.tv_ask_date, "field 'tvAskDate'");
    target.tvAskDate = finder.castView(view, R.id.tv_ask_date, "field 'tvAskDate'");
    view = finder.findRequiredView(source, R.id.tv_bounty_amount, "field 'tvBountyAmount'");
    target.tvBountyAmount = finder.castView(view, R.id.tv_bounty_amount, "field 'tvBountyAmount'");
    view = finder.findRequiredView(source, R.id.tv_ask_content, "field 'tvAskContent'");
    target.tvAskContent = finder.castView(view, R.id.tv_ask_content, "field 'tvAskContent'");
    view = finder.findRequiredView(source, R.id.btn_reply_question, "field 'btnReplyQuestion'");
    target.btnReplyQuestion = finder.castView(view, R.id.btn_reply_question, "field 'btnReplyQuestion'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.imgAskUserhead = null;
    target.tvAskUserName = null;
    target.tvAskDate = null;
    target.tvBountyAmount = null;
    target.tvAskContent = null;
    target.btnReplyQuestion = null;
  }
}
