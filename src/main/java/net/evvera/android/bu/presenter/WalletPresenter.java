/*
 * Binds IWalletView to the shared presenter base and adds no methods.
 */
package net.evvera.android.bu.presenter;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.view.IWalletView;

public class WalletPresenter extends BasePresenter<IWalletView> {
}
