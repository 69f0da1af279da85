/*
 * Base view contract that exposes the screen T only through a weak reference, so holders do not
 * keep it strongly reachable, plus a toast call.
 */
package net.evvera.android.bu.view;

import java.lang.ref.WeakReference;

public interface IBaseView<T> {
    WeakReference<T> getWeakReference();

    void showToast(String content);
}
