/*
 * Marker contract for MainActivity that adds nothing beyond IBaseView's weak reference and toast.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.activity.MainActivity;

public interface IMainView extends IBaseView<MainActivity>{
}
