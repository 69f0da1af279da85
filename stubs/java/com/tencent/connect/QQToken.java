// Stand-in for the QQ sign-in SDK: the session (access token, openid, expiry) that Tencent keeps and
// UserInfo uses. No real QQ service here.
package com.tencent.connect;

import android.text.TextUtils;

public class QQToken {

    private String mAccessToken;
    private String mOpenId;
    private long mExpiresAt;

    public QQToken(String appId) {
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setAccessToken(String accessToken, long expiresAt) {
        mAccessToken = accessToken;
        mExpiresAt = expiresAt;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mOpenId)
                && System.currentTimeMillis() < mExpiresAt;
    }
}
