// Stand-in for the QQ sign-in SDK: the one local QQ account of this device (no real QQ service here).
// Its openid is made at random on first use and kept in SharedPreferences; the last token issued by
// QQLoginActivity is kept too, so UserInfo can tell a token it issued from any other.
package com.tencent.tauth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

public class LocalQQAccount {

    public static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;

    private static final String PREFS = "qq_stand_in_account";
    private static final String KEY_OPEN_ID = "openid";
    private static final String KEY_TOKEN = "access_token";

    private LocalQQAccount() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String openId(Context context) {
        SharedPreferences prefs = prefs(context);
        String openId = prefs.getString(KEY_OPEN_ID, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            prefs.edit().putString(KEY_OPEN_ID, openId).commit();
        }
        return openId;
    }

    /**
     * Makes a new access token for the account and remembers it as the valid one.
     */
    public static synchronized String issueToken(Context context) {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        prefs(context).edit().putString(KEY_TOKEN, token).commit();
        return token;
    }

    public static synchronized boolean isIssuedToken(Context context, String openId, String token) {
        return token != null && token.equals(prefs(context).getString(KEY_TOKEN, null))
                && openId(context).equals(openId);
    }

    public static String nickname(Context context) {
        String openId = openId(context);
        return "QQ用户" + openId.substring(openId.length() - 4);
    }

    public static String gender() {
        return "男";
    }
}
