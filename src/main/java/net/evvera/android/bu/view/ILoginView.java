/*
 * View contract for LoginActivity: it reads the entered phone number and password and shows or
 * hides a loading dialog.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.ui.activity.LoginActivity;

public interface ILoginView extends IBaseView<LoginActivity>{

    void showLoadingProgressDialog();
    void hideLoadingProgressDialog();
    String getPhoneNumber();
    String getPassWord();
}
