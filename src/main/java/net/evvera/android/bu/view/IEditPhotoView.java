/*
 * Standalone contract whose one member is an untyped weak reference; it does not extend IBaseView.
 */
package net.evvera.android.bu.view;

import java.lang.ref.WeakReference;

public interface IEditPhotoView {

    WeakReference getAtyReference();

}
