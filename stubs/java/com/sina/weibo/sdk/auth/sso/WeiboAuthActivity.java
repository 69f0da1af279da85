// Stand-in for the Weibo sign-in SDK: the single-sign-on screen. No real Weibo service here; it answers at
// once (RESULT_OK) for the one local Weibo account of this device with its uid, a fresh access_token and
// expires_in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.LocalWeiboAccount;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = new Intent();
        data.putExtra(Oauth2AccessToken.KEY_UID, LocalWeiboAccount.uid(this));
        data.putExtra(Oauth2AccessToken.KEY_ACCESS_TOKEN, LocalWeiboAccount.issueToken(this));
        data.putExtra(Oauth2AccessToken.KEY_EXPIRES_IN, String.valueOf(LocalWeiboAccount.EXPIRES_IN_SECONDS));
        setResult(RESULT_OK, data);
        finish();
    }
}
