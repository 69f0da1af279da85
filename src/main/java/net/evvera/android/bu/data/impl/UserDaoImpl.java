/*
 * Stores the signed-in account in one SharedPreferences file named by USER_INFO, and keeps head
 * images as files named by the two image-name constants. A single lazily created instance holds
 * the prefs handle for every call. When nothing is stored, reads fall back to -1, an empty string
 * or false, and getUserInfo returns null. The single-value setters use apply and return nothing,
 * while eraseUserInfo and setDebugEnvironment use commit and report whether the write succeeded.
 */
package net.evvera.android.bu.data.impl;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;

import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.util.BitmapUtils;
import net.evvera.android.bu.util.MD5Utils;
import net.evvera.android.bu.util.SharedPrefsUtils;

/**
 * SharePreference保存数据
 */
public class UserDaoImpl implements UserDao {

    public static final String IM_TOKEN = "IMToken";
    public static final String USER_INFO = "userInfo";
    /**
     * Key of the profile JSON that getUserInfo parses into UserInfo.
     */
    public static final String INFO = "info";
    public static final String PHONE = "phone";
    public static final String PASS_WORD = "passWord";
    public static final String COOKIE = "cookie";
    public static final String IS_TEST_OR_PRODUCTION = "is_test_or_production";
    public static final String QQ_UID = "QQUid";
    public static final String SIGN_IN_WAY = "signInWay";
    /**
     * Values for saveSignInWay; getSignInWay gives -1 when none was saved.
     */
    public static final int SIGN_IN_BY_PHONE = 0;
    public static final int SIGN_IN_BY_WECHAT = 1;
    public static final int SIGN_IN_BY_WEIBO = 2;
    public static final int SIGN_IN_BY_QQ = 3;

    private static final String HEAD_IMG_FILE_NAME = "bu_user_head";
    private static final String HEAD_BLURED_IMG_FILE_NAME = "bu_blured_user_head";

    private static UserDaoImpl mInstance;
    private SharedPreferences mUserInfoSharedPrefs;

    /**
     * Private, so instances come only from getInstance.
     */
    private UserDaoImpl() {
        mUserInfoSharedPrefs = SharedPrefsUtils.getSharedPrefs(USER_INFO);
    }

    public static UserDaoImpl getInstance() {
        if (mInstance == null) {
            mInstance = new UserDaoImpl();
        }
        return mInstance;
    }

    @Override
    public void saveSignInWay(int way) {
        mUserInfoSharedPrefs.edit().putInt(SIGN_IN_WAY, way).apply();
    }

    @Override
    public int getSignInWay() {
        return mUserInfoSharedPrefs.getInt(SIGN_IN_WAY, -1);
    }

    @Override
    public void saveQQId(String qqId) {
        mUserInfoSharedPrefs.edit().putString(QQ_UID, qqId).apply();
    }

    @Override
    public String getQQId() {
        return mUserInfoSharedPrefs.getString(QQ_UID, "");
    }

    @Override
    public void saveCookie(String cookie) {
        mUserInfoSharedPrefs.edit().putString(COOKIE, cookie).apply();
    }

    @Override
    public String getCookie() {
        return mUserInfoSharedPrefs.getString(COOKIE, "");
    }

    @Override
    public void savePhone(String phone) {
        mUserInfoSharedPrefs.edit().putString(PHONE, phone).apply();
    }

    @Override
    public String getPhone() {
        return mUserInfoSharedPrefs.getString(PHONE, "");
    }

    @Override
    public void savePassWord(String passWorld) {
        // Only the digest that sign-in sends is kept, never the password itself.
        mUserInfoSharedPrefs.edit().putString(PASS_WORD, MD5Utils.md5_32(passWorld)).apply();
    }

    @Override
    public String getPassWord() {
        return mUserInfoSharedPrefs.getString(PASS_WORD, "");
    }

    @Override
    public void saveUserInfo(String json) {
        // With a profile already stored, the old one is removed by a synchronous commit, and the
        // new JSON is written only if that commit succeeded; if it fails, the old profile stays.
        if (getUserInfo() != null) {
            if (mUserInfoSharedPrefs.edit().remove(INFO).commit()) {
                mUserInfoSharedPrefs.edit().putString(INFO, json).apply();
            }
        } else {
            mUserInfoSharedPrefs.edit().putString(INFO, json).apply();
        }
    }

    @Override
    public UserInfo getUserInfo() {
        Gson gson = new Gson();
        String json = mUserInfoSharedPrefs.getString(INFO, "");
        // Gson returns null for the empty default, so a missing profile reads as null; the branch
        // in saveUserInfo relies on that.
        return gson.fromJson(json, UserInfo.class);
    }

    @Override
    public boolean eraseUserInfo() {
        // clear() empties the whole file, so the cookie, phone, password digest, sign-in way, QQ
        // ID and test flag are removed too, not just the profile.
        return mUserInfoSharedPrefs.edit().clear().commit();
    }

    @Override
    public boolean saveUserHeadImg(Bitmap bitmap) {
        // BitmapUtils stores it under HEAD_IMG_FILE_NAME; getUserHeadImg and eraseUserHeadImg look
        // for that name in the external storage root.
        return BitmapUtils.saveBitmap(bitmap, HEAD_IMG_FILE_NAME);
    }

    @Override
    public Bitmap getUserHeadImg() {
            return BitmapUtils.getUserHeadImgFromLocalStorage(Environment.getExternalStorageDirectory().getPath(), HEAD_IMG_FILE_NAME);
    }

    @Override
    public boolean saveUserHeadBluredImg(Bitmap bitmap) {
        // Same scheme as the head image, under the blurred file name.
        return BitmapUtils.saveBitmap(bitmap, HEAD_BLURED_IMG_FILE_NAME);
    }

    @Override
    public Bitmap getUserHeadBluredImg() {
        return BitmapUtils.getUserHeadImgFromLocalStorage(Environment.getExternalStorageDirectory().getPath(), HEAD_BLURED_IMG_FILE_NAME);
    }

    @Override
    public boolean eraseUserHeadImg() {
        File file1 = new File(Environment.getExternalStorageDirectory().getPath(), HEAD_IMG_FILE_NAME);
        File file2 = new File(Environment.getExternalStorageDirectory().getPath(), HEAD_BLURED_IMG_FILE_NAME);
        // A missing file counts as removed, and both deletes run before the results are combined,
        // so the second file is still tried when the first delete fails.
        boolean result1 = file1.exists() ? file1.delete() : true;
        boolean result2 = file2.exists() ? file2.delete() : true;
        return result1 && result2;
    }

    @Override
    public boolean setDebugEnvironment(boolean isTest) {
        // commit writes synchronously, so the return value says whether the flag was stored.
        return mUserInfoSharedPrefs.edit().putBoolean(IS_TEST_OR_PRODUCTION, isTest).commit();
    }

    @Override
    public boolean getCurrentEnvironment() {
        // An unset flag reads as false, the same as setDebugEnvironment(false).
        return mUserInfoSharedPrefs.getBoolean(IS_TEST_OR_PRODUCTION, false);
    }
}
