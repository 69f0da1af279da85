/*
 * View contract typed to a plain Activity that reads phone number, password and validate code, and
 * toggles a loading dialog.
 */
package net.evvera.android.bu.view;

import android.app.Activity;

public interface IRegisterView extends IBaseView<Activity> {
    String getPhoneNumber();

    String getPassWord();

    String getValidateCode();

    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();
}
