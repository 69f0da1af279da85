// Stand-in for the Weibo open API's user lookup: no real Weibo service here. show answers, on the main thread,
// the JSON text (id, idstr, screen_name, gender, avatar_hd) of the local Weibo account of this device when the
// token is one the stand-in sign-in screen issued and the uid is that account's; otherwise a WeiboException
// whose message is the error JSON.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.LocalWeiboAccount;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {

    private final Context mContext;
    private final Oauth2AccessToken mAccessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mContext = context.getApplicationContext();
        mAccessToken = accessToken;
    }

    public void show(final long uid, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    if (mAccessToken == null || !mAccessToken.isSessionValid()
                            || !LocalWeiboAccount.isIssuedToken(mContext, mAccessToken.getToken())) {
                        listener.onWeiboException(new WeiboException(error("invalid_access_token", 21332)));
                        return;
                    }
                    String accountUid = LocalWeiboAccount.uid(mContext);
                    if (!accountUid.equals(String.valueOf(uid))) {
                        listener.onWeiboException(new WeiboException(error("User does not exists!", 20003)));
                        return;
                    }
                    JSONObject user = new JSONObject();
                    user.put("id", uid);
                    user.put("idstr", accountUid);
                    user.put("screen_name", LocalWeiboAccount.screenName(mContext));
                    user.put("name", LocalWeiboAccount.screenName(mContext));
                    user.put("gender", LocalWeiboAccount.gender());
                    user.put("avatar_hd", "");
                    listener.onComplete(user.toString());
                } catch (JSONException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        });
    }

    private static String error(String message, int code) throws JSONException {
        JSONObject error = new JSONObject();
        error.put("error", message);
        error.put("error_code", code);
        error.put("request", "/2/users/show.json");
        return error.toString();
    }
}
