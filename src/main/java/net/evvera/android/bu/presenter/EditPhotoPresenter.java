/*
 * Ties the edit-photo view to the base presenter; putTagOnTagLayout has an empty body.
 */
package net.evvera.android.bu.presenter;

import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.view.IEditPhotoView;

public class EditPhotoPresenter extends BasePresenter<IEditPhotoView> {

	public void putTagOnTagLayout(){
	}
}
