/*
 * Fetches layout data: the channel list and several post lists whose endpoint paths the caller
 * supplies, with paging, filter and display options in the query string. Only getChannel and
 * getRecommandPosts use the plain request helper; the others go through the cookie-wrapping
 * helper. The constructor is private, so the single instance comes from getInstance.
 */
package net.evvera.android.bu.service;

import java.util.HashMap;
import java.util.Map;

import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;

public class LayoutConfigService extends ServiceWhichNeedAccessWebClient{

    //各类展示型id
    public static final int NONE = 0;
    public static final int CHANNEL = 1;
    public static final int POSTSDETAIL = 2;
    public static final int USERDETAIL = 3;
    public static final int WEB = 4;
    public static final int PLACEDETAIL = 5;
    public static final int PLACELIST = 6;
    public static final int TAGLIST = 7;
    public static final int TAGDETAIL = 8;
    public static final int TOPICLIST = 9;
    public static final int TOPICDETAIL = 10;
    public static final int POSTSLIST1 = 11;
    public static final int POSTSLIST2 = 12;
    public static final int POSTSLIST3 = 13;
    public static final int USERLIST1 = 14;
    public static final int USERLIST2 = 15;
    public static final int USERLIST3 = 16;

    private static LayoutConfigService mService;
    private LayoutConfigService() {
    }

    public static LayoutConfigService getInstance() {
        if (mService == null) {
            mService = new LayoutConfigService();
        }
        return mService;
    }

    /**
     * Sent without the cookie wrapper, like getRecommandPosts.
     */
    public void getChannel (WebAccessResponseWrapper WebAccessResponseWrapper){
        MakeWebClientRequest(WebAccessMethod.GET,BASEURL+"Layout/Channel",WebAccessResponseWrapper);
    }

    /**
     * ContentRequestURI is appended to BASEURL verbatim, so it must be a relative path with no
     * query of its own. With pageSize 10, pageIndex 0 and a null filterValue, the suffix is
     * "?pageSize=10&pageIndex=0&filterValue=", with keys in HashMap order.
     */
    public void getRecommandPosts(String ContentRequestURI, int pageSize, int pageIndex, String filterValue, WebAccessResponseWrapper WebAccessResponseWrapper) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        params.put("filterValue", filterValue);

        MakeWebClientRequest(WebAccessMethod.GET, BASEURL+ContentRequestURI+BuildQueryURLParams(params), WebAccessResponseWrapper);
    }
    /**
     * The path is fixed, and displayType is an int here while getTopicPosts and getTagPosts take
     * it as a String; both forms end up as text in the query.
     */
    public void getFollowingUserPosts(int pageSize, int pageIndex, String filterValue,int displayType, WebAccessResponseWrapper WebAccessResponseWrapper) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        params.put("filterValue", filterValue);
        params.put("displayType", displayType);

        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "Layout/FollowingUserPosts"+BuildQueryURLParams(params), WebAccessResponseWrapper);
    }
    /**
     * Same shape as getTagPosts apart from the key name; the caller's path decides which server
     * resource answers.
     */
    public void getTopicPosts(String ContentRequestURI, String topic, String displayType, WebAccessResponseWrapper WebAccessResponseWrapper) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("topic", topic);
        params.put("displayType", displayType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + ContentRequestURI + BuildQueryURLParams(params), WebAccessResponseWrapper);
    }

    public void getTagPosts(String ContentRequestURI, String tag, String displayType,WebAccessResponseWrapper WebAccessResponseWrapper){
        Map<String, Object> params = new HashMap<>(2);
        params.put("tag", tag);
        params.put("displayType", displayType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + ContentRequestURI + BuildQueryURLParams(params), WebAccessResponseWrapper);
    }

    public void getAllTopic(WebAccessResponseWrapper WebAccessResponseWrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL,WebAccessResponseWrapper);
    }
    public void getAllTag(WebAccessResponseWrapper WebAccessResponseWrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL,WebAccessResponseWrapper);
    }
}
