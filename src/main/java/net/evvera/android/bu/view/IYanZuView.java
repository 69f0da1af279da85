/*
 * Standalone contract, not extending IBaseView, that exposes YanZuFragment through a weak
 * reference.
 */
package net.evvera.android.bu.view;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.ui.fragment.YanZuFragment;

public interface IYanZuView {
    WeakReference<YanZuFragment> getWeakReference();

}
