// Stand-in for the WeChat SDK: no real WeChat here. It counts as installed; a sign-in request is answered at
// once for the one local WeChat account of this device (openid kept in SharedPreferences) by starting the
// app's own <package>.wxapi.WXEntryActivity with the answer (ERR_OK, a fresh one-time code, the state) in its
// intent, and handleIntent reads that answer back and hands it to onResp.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

class WXApiImpl implements IWXAPI {

    private static final String PREFS = "wechat_stand_in_account";
    private static final String KEY_OPEN_ID = "openid";

    private final Context mContext;

    WXApiImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        SendAuth.Req authReq = (SendAuth.Req) req;

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = authReq.transaction;
        resp.openId = localOpenId();
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.state = authReq.state;

        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String packageName = mContext.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
        intent.putExtras(extras);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || extras.getInt(BaseResp.KEY_TYPE, 0) != SendAuth.COMMAND_SENDAUTH) {
            return false;
        }
        handler.onResp(new SendAuth.Resp(extras));
        return true;
    }

    private String localOpenId() {
        SharedPreferences prefs = mContext.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPEN_ID, null);
        if (openId == null) {
            openId = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            prefs.edit().putString(KEY_OPEN_ID, openId).commit();
        }
        return openId;
    }
}
