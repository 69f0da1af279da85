// Stand-in for the Weibo SDK: the listener of an open-API request (answer as JSON text, or an exception).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
