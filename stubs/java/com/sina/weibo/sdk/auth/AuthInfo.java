// Stand-in for the Weibo sign-in SDK: the app key, redirect URL and scope of a sign-in request (no real Weibo
// service here; the stand-in sign-in reads none of them).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
