/*
 * Marker contract for MessageFragment that adds nothing beyond IBaseView's weak reference and
 * toast.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.fragment.MessageFragment;

public interface IMessageView extends IBaseView<MessageFragment>{
}
