/*
 * View contract for LeaveMessageFragment that is handed a Comment list to redraw, besides
 * IBaseView's members.
 */
package net.evvera.android.bu.view;

import java.util.List;

import net.evvera.android.bu.model.Comment;
import net.evvera.android.bu.ui.fragment.LeaveMessageFragment;

public interface ILeaveMessage extends IBaseView<LeaveMessageFragment>{
   void refreshDatas(List<Comment>commentList);
}
