// Stand-in for the WeChat SDK: the base of an answer from WeChat, carried to the app's WXEntryActivity in its
// intent extras (no real WeChat here).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    /** Extra holding the type of the request or answer carried by an intent. */
    public static final String KEY_TYPE = "wx_stand_in_type";

    public static final class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_AUTH_DENIED = -4;

        private ErrCode() {
        }
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wx_stand_in_errcode", errCode);
        bundle.putString("wx_stand_in_errstr", errStr);
        bundle.putString("wx_stand_in_transaction", transaction);
        bundle.putString("wx_stand_in_openId", openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx_stand_in_errcode");
        errStr = bundle.getString("wx_stand_in_errstr");
        transaction = bundle.getString("wx_stand_in_transaction");
        openId = bundle.getString("wx_stand_in_openId");
    }
}
