/*
 * Lazily created singleton that fetches popular tags: getHotTags sends a GET to BASEURL plus
 * Tags/Hot, with count fixed at 100, through the inherited MakeWebClientWrapCookieRequest, and the
 * reply goes to the caller's wrapper.
 */
package net.evvera.android.bu.service;

import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;

public class TagsApi extends ServiceWhichNeedAccessWebClient{

    private static TagsApi instance;
    private TagsApi(){}
    public static TagsApi getInstance(){
        if(instance==null){
            instance=new TagsApi();
        }
        return instance;
    }

    public void getHotTags(WebAccessResponseWrapper responseWrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,BASEURL+"Tags/Hot?count=100",responseWrapper);
    }
}
