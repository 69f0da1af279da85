/*
 * Marker contract for WalletActivity that adds nothing beyond IBaseView's weak reference and
 * toast.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.activity.WalletActivity;

public interface IWalletView extends IBaseView<WalletActivity> {
    
}
