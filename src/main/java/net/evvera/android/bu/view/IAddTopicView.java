/*
 * Standalone screen contract that exposes an untyped weak reference and shows or hides a loading
 * progress dialog.
 */
package net.evvera.android.bu.view;

import java.lang.ref.WeakReference;

public interface IAddTopicView {
    WeakReference getAtyReference();

    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();
}
