/*
 * Standalone login contract that supplies a UserInfo and shows failure or a progress dialog.
 */
package net.evvera.android.bu.view;

import net.evvera.android.bu.model.UserInfo;

public interface IUserLoginView {

    UserInfo getUserInfo();

    void showLoginFailed();

    void showProgressDialog();

    void hideProgressDialog();
}
