// Stand-in for the Weibo SDK: the exception handed to listeners when a request fails.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
