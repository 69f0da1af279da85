// Stand-in for the Weibo sign-in SDK: the one local Weibo account of this device (no real Weibo service here).
// Its numeric uid is made at random on first use and kept in SharedPreferences; the last token issued by
// WeiboAuthActivity is kept too, so UsersAPI can tell a token it issued from any other.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;
import java.util.UUID;

public class LocalWeiboAccount {

    public static final long EXPIRES_IN_SECONDS = 30L * 24 * 3600;

    private static final String PREFS = "weibo_stand_in_account";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "access_token";

    private LocalWeiboAccount() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String uid(Context context) {
        SharedPreferences prefs = prefs(context);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            // ten digits, no leading zero
            uid = String.valueOf(1000000000L + (long) (new Random().nextDouble() * 9000000000L));
            prefs.edit().putString(KEY_UID, uid).commit();
        }
        return uid;
    }

    /**
     * Makes a new access token for the account and remembers it as the valid one.
     */
    public static synchronized String issueToken(Context context) {
        String token = "2.00" + UUID.randomUUID().toString().replace("-", "");
        prefs(context).edit().putString(KEY_TOKEN, token).commit();
        return token;
    }

    public static synchronized boolean isIssuedToken(Context context, String token) {
        return token != null && token.equals(prefs(context).getString(KEY_TOKEN, null));
    }

    public static String screenName(Context context) {
        String uid = uid(context);
        return "微博用户" + uid.substring(uid.length() - 4);
    }

    public static String gender() {
        return "m";
    }
}
