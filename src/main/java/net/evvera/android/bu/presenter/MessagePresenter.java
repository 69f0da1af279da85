/*
 * Presenter for the message view; it adds nothing to BasePresenter.
 */
package net.evvera.android.bu.presenter;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.view.IMessageView;

public class MessagePresenter extends BasePresenter<IMessageView> {
}
