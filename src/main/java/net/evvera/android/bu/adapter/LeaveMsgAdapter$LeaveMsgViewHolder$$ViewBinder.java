/*
 * Binds the four views of LeaveMsgAdapter.LeaveMsgViewHolder to their fields by ID through
 * ButterKnife's Finder, and clears those fields again on unbind.
 */
package net.evvera.android.bu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.bu.R;

public class LeaveMsgAdapter$LeaveMsgViewHolder$$ViewBinder<T extends LeaveMsgAdapter.LeaveMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the ID is missing from the layout.
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.img_leave_msg_userhead, "field 'imgLeaveMsgUserhead'");
    target.imgLeaveMsgUserhead = finder.castView(view, R.id.img_leave_msg_userhead, "field 'imgLeaveMsgUserhead'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_username, "field 'tvLeaveMsgUsername'");
    target.tvLeaveMsgUsername = finder.castView(view, R.id.tv_leave_msg_username, "field 'tvLeaveMsgUsername'");
    view = finder.findRequiredView(source, R.id.tv_leave_date, "field 'tvLeaveDate'");
    target.tvLeaveDate = finder.castView(view, R.id.tv_leave_date, "field 'tvLeaveDate'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_content, "field 'tvLeaveMsgContent'");
    target.tvLeaveMsgContent = finder.castView(view, R.id.tv_leave_msg_content, "field 'tvLeaveMsgContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.imgLeaveMsgUserhead = null;
    target.tvLeaveMsgUsername = null;
    target.tvLeaveDate = null;
    target.tvLeaveMsgContent = null;
  }
}
