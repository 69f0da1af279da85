// Stand-in for the WeChat SDK: the base of a request sent to WeChat (no real WeChat here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    public abstract int getType();
}
