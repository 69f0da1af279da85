/*
 * Standalone contract, not extending IBaseView, that exposes SplashActivity through a weak
 * reference.
 */
package net.evvera.android.bu.view;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.ui.activity.SplashActivity;

public interface ISplashView {
    WeakReference<SplashActivity> getWeakReference();
}
