// Stand-in for the QQ sign-in SDK: the sign-in screen. No real QQ service here; it answers at once for the
// one local QQ account of this device with a fresh access_token, its expires_in and the openid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginActivity extends Activity {

    static final String EXTRA_RESPONSE = "qq_login_response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", LocalQQAccount.openId(this));
            response.put("access_token", LocalQQAccount.issueToken(this));
            response.put("expires_in", String.valueOf(LocalQQAccount.EXPIRES_IN_SECONDS));
            response.put("scope", getIntent().getStringExtra(Tencent.EXTRA_SCOPE));

            Intent data = new Intent();
            data.putExtra(EXTRA_RESPONSE, response.toString());
            setResult(RESULT_OK, data);
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
