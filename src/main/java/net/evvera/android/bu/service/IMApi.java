/*
 * Asks the server, through the cookie-wrapping helper, whether talking to a given user is allowed;
 * the answer reaches the caller only through the response wrapper.
 */
package net.evvera.android.bu.service;

import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;

public class IMApi extends ServiceWhichNeedAccessWebClient {
    private static IMApi instance;
    public static IMApi getInstance() {
        if(instance ==null){
            instance = new IMApi();
        }
        return instance;
    }

    public void canTalkTo(long userId,WebAccessResponseWrapper WebAccessResponseWrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "IM/CanTalkTo?userId="+userId,WebAccessResponseWrapper);
    }
}
