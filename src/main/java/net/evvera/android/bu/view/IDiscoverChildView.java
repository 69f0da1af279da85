/*
 * Marker contract for DiscoverChildFragment that adds nothing beyond IBaseView's weak reference
 * and toast.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.fragment.DiscoverChildFragment;

public interface IDiscoverChildView extends IBaseView<DiscoverChildFragment> {

}
