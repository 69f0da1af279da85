/*
 * Sends post-related requests: creating a post with images, reading details, liking, commenting,
 * deleting, and paging posts by tag, topic or a user's comments. Each builds a URL on the shared
 * BASEURL with parameters URL-encoded in the query string and hands it to an inherited helper.
 * post uses the image upload helper, and every other call uses the cookie-wrapping helper.
 * getInstance lazily creates one shared instance.
 */
package net.evvera.android.bu.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.FormImage;

public class PostApi extends  ServiceWhichNeedAccessWebClient {

    private static PostApi instance;

    public static PostApi getInstance() {
        if(instance==null){
            instance = new PostApi();
        }
        return instance;
    }

    /**
     * placeProviderName is always "amap" and postsType always "Normal", and poiID travels as
     * placeProviderId; all eight fields, including the body text, go in the query string, while
     * only the images go in the upload.
     */
    public void post( String title,
                      String Content,
                      String tags,
                      String poiID,
                      double latitude,
                      double longitude,
                      List<FormImage> images,
                      WebAccessResponseWrapper WebAccessResponseWrapper) {
        Map<String,Object> params = new HashMap<>(8);
        params.put("title", title);
        params.put("Content", Content);
        params.put("tags", tags);
        // Doubles are written with Double.toString, so 31.2 gives "31.2" but a small value such as
        // 0.0001 gives "1.0E-4".
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("placeProviderName","amap");
        params.put("placeProviderId", poiID);
        params.put("postsType", "Normal");

        MakeWebClientImgRequest(BASEURL+"Posts/Create"+BuildQueryURLParams(params), images,WebAccessResponseWrapper);
    }

    public void getPostDetail(long id, WebAccessResponseWrapper WebAccessResponseWrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,BASEURL+"Posts/"+id,WebAccessResponseWrapper);
    }

    /**
     * like and unLike share the path Posts/{id}/Like and differ only in POST versus DELETE.
     */
    public void like(long id,WebAccessResponseWrapper WebAccessResponseWrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST,BASEURL+"Posts/"+id+"/Like",WebAccessResponseWrapper);
    }
    public void unLike(long id,WebAccessResponseWrapper WebAccessResponseWrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.DELETE,BASEURL+"Posts/"+id+"/Like",WebAccessResponseWrapper);
    }

    /**
     * A null content is sent as an empty value, next to the two coordinates.
     */
    public void addComment(long postID, String content, double latitude,
                           double longitude,
                           WebAccessResponseWrapper WebAccessResponseWrapper){
        Map<String,Object> params = new HashMap<>();
        params.put("content",content);
        params.put("latitude",latitude);
        params.put("longitude",longitude);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL+"Posts/"+postID+"/comments"+BuildQueryURLParams(params),WebAccessResponseWrapper );
    }

    /**
     * Same parameters as getPostOnTopic except for the id key, tagsID instead of topicID, and the
     * path Posts/Tags.
     */
    public void getPostsOnTag(long tagsID,  int pageSize,  int pageIndex, String filterValue, int orderType, WebAccessResponseWrapper WebAccessResponseWrapper){
        Map<String,Object> params = new HashMap<>();
        params.put("tagsID", tagsID);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        params.put("filterValue", filterValue);
        params.put("orderType", orderType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "Posts/Tags"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    public void getPostOnTopic(long topicID, int pageSize,  int pageIndex, String filterValue,  int orderType, WebAccessResponseWrapper WebAccessResponseWrapper){
        Map<String,Object> params = new HashMap<>();
        params.put("topicID", topicID);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        params.put("filterValue", filterValue);
        params.put("orderType", orderType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "Posts/Topic"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    /**
     * The id in the path is a user id, so this lists comments under BUUser/{userId}, not under a
     * post.
     */
    public void getPostsComments(long userId, int pageSize, int pageIndex, WebAccessResponseWrapper WebAccessResponseWrapper){
        Map<String,Object> params = new HashMap<>(2);
        params.put("pageSize",pageSize);
        params.put("pageIndex",pageIndex);

        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "BUUser/"+userId+"/PostsComments"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    /**
     * Deletion is a POST to Posts/{postId}/delete, not the DELETE method that unLike uses.
     */
    public void deletePost(long postId,WebAccessResponseWrapper WebAccessResponseWrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST,BASEURL+"Posts/"+postId+"/delete",WebAccessResponseWrapper);
    }
}
