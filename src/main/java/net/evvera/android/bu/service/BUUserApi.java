/*
 * Builds user-related endpoint URLs on the shared BASEURL and hands each one, with the caller's
 * response wrapper, to an inherited request helper, so results reach callers only through that
 * wrapper. Seven of the ten calls use the cookie-wrapping helper; getUserAllPosts uses the plain
 * helper, and changeAvatar and openUpAbility use the image upload helper that takes an explicit
 * method. getInstance lazily builds the single instance, and that construction runs the parent
 * constructor, which sets BASEURL.
 */
package net.evvera.android.bu.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.FormImage;

public class BUUserApi extends ServiceWhichNeedAccessWebClient{

    private static BUUserApi instance;
    /**
     * The first call constructs the object, which reruns the parent constructor and so rewrites
     * the static BASEURL shared by every service class.
     */
    public static BUUserApi getInstance() {
        if(instance == null){
            instance = new BUUserApi();
        }
        return instance;
    }

    /**
     * Same path as unFollow; follow sends POST and unFollow sends DELETE, both through the
     * cookie-wrapping helper.
     */
    public void follow(long userID,WebAccessResponseWrapper WebAccessResponseWrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL+"BUUser/"+userID+"/follow",WebAccessResponseWrapper);
    }

    public void unFollow(long userID,WebAccessResponseWrapper WebAccessResponseWrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.DELETE, BASEURL+"BUUser/"+userID+"/follow",WebAccessResponseWrapper);
    }

    /**
     * For example, userID 7, pageSize 20 and pageIndex 1 give BASEURL +
     * "BUUser/7/Posts?pageSize=20&pageIndex=1", with the two keys in HashMap iteration order.
     */
    public void getUserAllPosts(long userID,  int pageSize, int pageIndex, WebAccessResponseWrapper WebAccessResponseWrapper){
        Map<String,Object> params = new HashMap<>(2);
        params.put("pageSize",pageSize);
        params.put("pageIndex", pageIndex);

        MakeWebClientRequest(WebAccessMethod.GET,BASEURL+"BUUser/"+userID+"/Posts"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    public void getBUUser(long userID,WebAccessResponseWrapper WebAccessResponseWrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET,BASEURL+"BUUser/"+userID,WebAccessResponseWrapper );
    }

    /**
     * Content and bounty are URL-encoded into the query string of the POST rather than sent in a
     * body; a null content is sent as an empty value.
     */
    public void  sendQuetion(long targetUserId, String content, double bountyAmount, WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String,Object> params = new HashMap<>(3);
        params.put("targetUserId",targetUserId);
        params.put("content", content);
        params.put("bountyAmount", bountyAmount);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL+"BUUser/Question"+BuildQueryURLParams(params),WebAccessResponseWrapper );
    }

    /**
     * The flag is sent as the text "true" or "false", for example "?justNotRead=true".
     */
    public void receiveQuetion(boolean justNotRead, WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String,Object> params = new HashMap<>(1);
        params.put("justNotRead",justNotRead);
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL+"BUUser/Question/Receive"+BuildQueryURLParams(params),WebAccessResponseWrapper );
    }

    public void readQuestion(int questionId,String answerContent,int state, WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String,Object> params = new HashMap<>(3);
        params.put("questionId",questionId);
        params.put("answerContent", answerContent);
        params.put("state", state);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL+"BUUser/Question/Read"+BuildQueryURLParams(params),WebAccessResponseWrapper );
    }

    public void changeAvatar(long userId, List<FormImage>  avatar,
                         WebAccessResponseWrapper WebAccessResponseWrapper) {
        MakeWebClientImgRequest2(WebAccessMethod.POST, BASEURL+"BUUser/"+userId+"/Avatar", avatar, WebAccessResponseWrapper);
    }

    public void openUpAbility(String name,String description, int pricePerHour, int pricePerDay, List<FormImage> photos,
                             WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String,Object> params = new HashMap<>(4);
        params.put("name", name);
        params.put("description", description);
        params.put("pricePerHour", pricePerHour);
        params.put("pricePerDay", pricePerDay);

        MakeWebClientImgRequest2(WebAccessMethod.POST, BASEURL+"BUUser/Capability/Request"+BuildQueryURLParams(params),photos,WebAccessResponseWrapper );
    }

    /**
     * The boolean is concatenated directly rather than passed through BuildQueryURLParams, so the
     * URL ends "Capability?available=true" or "=false".
     */
    public void getUserAbility(long userId,boolean available, WebAccessResponseWrapper WebAccessResponseWrapper){
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL+"BUUser/"+userId+"/Capability?available="+available,WebAccessResponseWrapper );
    }
}
