/*
 * Marker contract for DiscoveryFragment1 that adds nothing beyond IBaseView's weak reference and
 * toast.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.fragment.DiscoveryFragment1;

public interface IDiscoverView extends IBaseView<DiscoveryFragment1> {

}
