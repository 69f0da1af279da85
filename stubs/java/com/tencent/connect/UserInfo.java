// Stand-in for the QQ sign-in SDK's user-info request: no real QQ service here; it answers, on the main
// thread, nickname, gender and figureurl_qq_2 of the local QQ account of this device when the session holds a
// token that the stand-in sign-in screen issued for it.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.LocalQQAccount;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final Context mContext;
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mContext = context.getApplicationContext();
        mToken = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (mToken == null || !mToken.isSessionValid()
                        || !LocalQQAccount.isIssuedToken(mContext, mToken.getOpenId(), mToken.getAccessToken())) {
                    listener.onError(new UiError(100030, "token invalid", "the session holds no valid token"));
                    return;
                }
                try {
                    JSONObject info = new JSONObject();
                    info.put("ret", 0);
                    info.put("msg", "");
                    info.put("nickname", LocalQQAccount.nickname(mContext));
                    info.put("gender", LocalQQAccount.gender());
                    info.put("figureurl_qq_2", "");
                    listener.onComplete(info);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "bad response", e.getMessage()));
                }
            }
        });
    }
}
