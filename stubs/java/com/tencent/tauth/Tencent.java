// Stand-in for the QQ sign-in SDK's entry point: login opens the stand-in screen QQLoginActivity (no real QQ
// service here), onActivityResultData hands its answer to the listener, and the session (token, openid,
// expiry) is kept in memory.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.connect.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_API = 10102;

    static final String EXTRA_SCOPE = "scope";

    private static final Map<String, Tencent> sInstances = new HashMap<>();

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    /**
     * One instance per app id, so every caller shares the same session.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = sInstances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            sInstances.put(appId, tencent);
        }
        return tencent;
    }

    /**
     * Opens the sign-in screen for result REQUEST_LOGIN. The answer comes back through the activity's
     * onActivityResult, which hands it to onActivityResultData.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(activity, QQLoginActivity.class);
        intent.putExtra(EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        long expiresAt = 0;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        } catch (NumberFormatException e) {
            accessToken = null;
        }
        mToken.setAccessToken(accessToken, expiresAt);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /**
     * Hands the answer of the sign-in screen to the listener: the JSON object on success, onCancel when the
     * screen was left, onError when the answer cannot be read. Returns false for other request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_API) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra(QQLoginActivity.EXTRA_RESPONSE);
        if (TextUtils.isEmpty(response)) {
            listener.onError(new UiError(-1, "no response", "the sign-in screen gave no answer"));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", e.getMessage()));
        }
        return true;
    }
}
