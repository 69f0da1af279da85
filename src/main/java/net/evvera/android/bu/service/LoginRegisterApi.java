/*
 * Sends sign-up, sign-in and password-reset requests, and runs a two-step WeChat OAuth exchange
 * that ends in a third-party registration. Apart from getWxAccessToken, each call builds a URL on
 * BASEURL and passes it to an inherited helper: the two sign-in calls use
 * MakeWebClientGetCookieRequest, registerAccount uses the image upload helper, and the rest use
 * the plain helper. getWxAccessToken instead queues Volley requests on mQueue: the token response
 * starts a user-info request, whose response is passed to registerByThirdParty with the caller's
 * wrapper. Unlike the sibling services, the constructor is public.
 */
package net.evvera.android.bu.service;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.bu.BUApplication;
import net.evvera.android.bu.WebClient.ResponseListener;
import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterApi extends ServiceWhichNeedAccessWebClient {
    private static LoginRegisterApi service = null;

    /**
     * The application-wide Volley queue, fetched once in the constructor; only getWxAccessToken
     * adds requests to it.
     */
    private RequestQueue mQueue;

    public LoginRegisterApi() {
        super();
        mQueue = BUApplication.getRequestQueue();
    }

    public static LoginRegisterApi getInstance() {
        if (service == null) {
            service = new LoginRegisterApi();
        }
        return service;
    }

    public void getVerifyCodeForRegister(String phoneNumber,WebAccessResponseWrapper WebAccessResponseWrapper) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        MakeWebClientRequest(WebAccessMethod.POST, BASEURL+"BUUser/SendRegisterSMSValidateCode"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    public void validateSMSCode(String phoneNumber,String validateCode,WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String,Object> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        params.put("code",validateCode);
        MakeWebClientRequest(WebAccessMethod.POST, BASEURL+"BUUSer/ValidateSMSCode"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    /**
     * The single bitmap becomes the only image of the upload, while every text field, password
     * included, is URL-encoded into the query string; isMale is sent as "true" or "false".
     */
    public void registerAccount(Bitmap bmp,String phoneNumber,String validateCode,String passWord,
                                String nickName,boolean isMale,String birthDay,WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String,Object> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        params.put("validateCode",validateCode);
        params.put("password",passWord);
        params.put("nickName", nickName);
        params.put("isMale", isMale?"true":"false");
        params.put("birthday",birthDay);

        List<FormImage>imgList = new ArrayList<>();
        imgList.add(new FormImage(bmp));

        MakeWebClientImgRequest(BASEURL+"BUUser/Regist"+BuildQueryURLParams(params),imgList,WebAccessResponseWrapper );
    }

    /**
     * Uses MakeWebClientGetCookieRequest, as loginByThirdParty does for the other sign-in path.
     */
    public void loginByPhone(String phoneNumber,String passWord,WebAccessResponseWrapper WebAccessResponseWrapper){
        try {
            HashMap<String,Object> params = new HashMap<>();
            params.put("loginName",phoneNumber);
            params.put("password", passWord);

            MakeWebClientGetCookieRequest(WebAccessMethod.POST, BASEURL+"BUUser/Signin"+BuildQueryURLParams(params),WebAccessResponseWrapper );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values for the platform parameter; getWxAccessToken registers with PLATFORM_WECHAT.
     */
    public static final String PLATFORM_WECHAT = "wechat";
    public static final String PLATFORM_WEIBO = "weibo";
    public static final String PLATFORM_QQ = "qq";
    /**
     * isMale is put as a Boolean, whose toString gives the same "true"/"false" text that
     * registerAccount writes explicitly; avatar is a string here, not an uploaded image.
     */
    public void registerByThirdParty(String platform,String oid,String accessToken,String nickName,boolean isMale,String avatar,String birthday,
                                     WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform",platform);
        params.put("oid",oid);
        params.put("accessToken",accessToken);
        params.put("nickName", nickName);
        params.put("isMale", isMale);
        params.put("avatar", avatar);
        params.put("birthday", birthday);

        MakeWebClientRequest(WebAccessMethod.POST, BASEURL+"BUUser/Regist/ThirdParty"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    public void loginByThirdParty(String platform, String oid,WebAccessResponseWrapper WebAccessResponseWrapper){
        Map<String,Object> params = new HashMap<>(2);
        params.put("platform",platform);
        params.put("oid", oid);
        MakeWebClientGetCookieRequest(WebAccessMethod.POST, BASEURL+"BUUSer/SigninWithThirdParty"+BuildQueryURLParams(params),WebAccessResponseWrapper );
    }

    public void getVerifyCodeForResetPwd(String phoneNumber,WebAccessResponseWrapper WebAccessResponseWrapper) {
        // The phone number is concatenated directly instead of going through BuildQueryURLParams,
        // so it is not URL-encoded.
        MakeWebClientRequest(WebAccessMethod.POST, BASEURL+"verificationcode/resetpassword?phoneNumber="+phoneNumber,WebAccessResponseWrapper);
    }

    public void resetPassWord(String phoneNumber,String code,String newPassWord,WebAccessResponseWrapper WebAccessResponseWrapper){
        HashMap<String,Object> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        params.put("code",code);
        params.put("newpassword",newPassWord);

        MakeWebClientRequest(WebAccessMethod.POST, BASEURL+"user/reset/password"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

    /**
     * openId and signInWrapper are final because the nested listeners read them after this method
     * returns; appid, secret, code and grant_type are URL-encoded into the token request.
     */
    public void getWxAccessToken(final String openId,String appid,String secret,String code,String grant_type,
                                 final WebAccessResponseWrapper signInWrapper){
        Map<String,Object> params = new HashMap<>(4);
        params.put("appid",appid);
        params.put("secret",secret);
        params.put("code",code);
        params.put("grant_type",grant_type);
        // The system property bu.wxapi.url can point both WeChat requests at another host, falling
        // back to the WeChat API host. The value must end with '/' because paths are appended
        // directly.
        final String wxApi = System.getProperty("bu.wxapi.url", "https://api.weixin.qq.com/");
        String url = wxApi + "sns/oauth2/access_token"+BuildQueryURLParams(params);

        // One listener object serves as both the success and the error listener for the token
        // request, as the final add shows.
        ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed token request only shows a toast; signInWrapper is never called on this
                // path.
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If the response lacks access_token, getString throws JSONException, which is
                    // caught below, so the chain stops with the stack trace printed and
                    // signInWrapper not called.
                    final String access_token = response.getString("access_token");

                    String url = wxApi + "sns/userinfo?access_token="+access_token+"&openid="+openId;
                    // Both error hooks of the user-info request are empty, so a failure there also
                    // leaves signInWrapper uncalled.
                    JsonObjectRequest request = new JsonObjectRequest(url, new ResponseListener<JSONObject>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            // optInt returns 0 for a missing sex field, so only sex 1 maps to
                            // male; for example, sex 2 or an absent field gives isMale false.
                            // Birthday is always sent empty.
                            registerByThirdParty(PLATFORM_WECHAT, openId, access_token, response.optString("nickname"),
                                    response.optInt("sex") == 1, response.optString("headimgurl"), "", signInWrapper);
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                    mQueue.add(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // This three-argument JsonObjectRequest issues a GET with no body, and this method returns
        // without waiting for it.
        mQueue.add(new JsonObjectRequest(url, listener, listener));
    }
}
