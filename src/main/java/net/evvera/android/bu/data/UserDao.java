/*
 * Declares the account storage the app uses: sign-in method, QQ ID, cookie, phone, password,
 * profile JSON, head and blurred head images, and a test-environment flag. UserDaoImpl backs it
 * with one SharedPreferences file plus image files.
 */
package net.evvera.android.bu.data;

import android.graphics.Bitmap;

import net.evvera.android.bu.model.UserInfo;

public interface UserDao {
    void saveSignInWay(int way);
    int getSignInWay();
    void saveQQId(String qqId);

    String getQQId();

    void saveCookie(String cookie);

    String getCookie();

    void savePhone(String phone);

    String getPhone();

    void savePassWord(String passWorld);

    String getPassWord();

    void saveUserInfo(String json);

    UserInfo getUserInfo();

    boolean eraseUserInfo();

    boolean saveUserHeadImg(Bitmap bitmap);

    Bitmap getUserHeadImg();

    boolean saveUserHeadBluredImg(Bitmap bitmap);

    Bitmap getUserHeadBluredImg();

    boolean eraseUserHeadImg();

    boolean setDebugEnvironment(boolean isTest);

    boolean getCurrentEnvironment();
}
