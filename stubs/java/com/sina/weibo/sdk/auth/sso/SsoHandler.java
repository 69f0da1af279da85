// Stand-in for the Weibo sign-in SDK's single-sign-on handler: authorize opens the stand-in screen
// WeiboAuthActivity for result (no real Weibo service here), and authorizeCallBack hands its answer to the
// listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity mActivity;
    private WeiboAuthListener mListener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        mListener = listener;
        Intent intent = new Intent(mActivity, WeiboAuthActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    /**
     * To be called from the activity's onActivityResult: hands the answer of the sign-in screen to the
     * listener given to authorize.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || mListener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.onCancel();
            return;
        }
        Bundle values = data == null ? null : data.getExtras();
        if (values == null) {
            mListener.onWeiboException(new WeiboException("the sign-in screen gave no answer"));
            return;
        }
        mListener.onComplete(values);
    }
}
