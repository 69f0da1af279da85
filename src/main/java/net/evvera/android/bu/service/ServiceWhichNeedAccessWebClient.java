/*
 * Base class for the service classes: its constructors choose the static BASEURL,
 * BuildQueryURLParams turns a parameter map into an encoded query string, and five request
 * wrappers forward to static WebAccess methods. Each wrapper logs the URL with its query cut off,
 * then calls WebAccess, printing any exception instead of rethrowing it. Because BASEURL is
 * static, the most recently constructed service decides the base URL for all of them.
 */
package net.evvera.android.bu.service;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import net.evvera.android.bu.WebClient.WebAccess;
import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.util.LogUtils;

public class ServiceWhichNeedAccessWebClient {
    private static String TestAPIURL = "https://testapi.service.example/";
    private static String APIURL = "https://api.service.example/";
    /**
     * Null until the first service is constructed; every constructor call overwrites it for all
     * subclasses.
     */
    protected static String BASEURL;


    /**
     * Request paths are appended straight after the chosen value, so a property override must end
     * with '/'.
     */
    public ServiceWhichNeedAccessWebClient(boolean usingTestAPI) {

        if (usingTestAPI) {
            BASEURL = System.getProperty("bu.testapi.url", TestAPIURL);
        } else {
            BASEURL = System.getProperty("bu.api.url", APIURL);
        }
    }

    /**
     * The current environment from UserDaoImpl picks the test API when it is true.
     */
    public ServiceWhichNeedAccessWebClient() {
        this(UserDaoImpl.getInstance().getCurrentEnvironment());
    }

    /**
     * Values are encoded but keys are not; for example, {a=1, b="x y"} gives "?a=1&b=x+y" in
     * HashMap order. An empty map gives "", and a null map throws inside the try, so null is
     * returned.
     */
    protected String BuildQueryURLParams(Map<String, Object> param) {
        String tem = null;
        try {
            StringBuilder sb = new StringBuilder();

            if (!param.isEmpty()) {
                for (String key : param.keySet()) {
                    sb.append(key + "=" + URLEncoder.encode(param.get(key) == null ? "" : param.get(key).toString(), "UTF-8") + "&");
                }
                // Removes the '&' left after the last pair, before the '?' is put in front.
                sb.deleteCharAt(sb.lastIndexOf("&"));
                sb.insert(0, "?");
            }

            tem = sb.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return tem;
    }

    // Query strings may carry passwords and codes, so only the part before '?' is logged.
    private static String withoutQuery(String url) {
        // For example, ".../BUUser/Signin?loginName=...&password=..." is logged as
        // ".../BUUser/Signin"; a URL without '?' is logged whole.
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    protected void MakeWebClientRequest(WebAccessMethod method, String RequestData, WebAccessResponseWrapper WebAccessResponseWrapper) {
        LogUtils.d("---request---url---",withoutQuery(RequestData));

        try {
            WebAccess.makeRequest(method, RequestData, WebAccessResponseWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no method argument, so the HTTP method is left to WebAccess.makeUploadImgRequest,
     * whereas MakeWebClientImgRequest2 passes the caller's method.
     */
    protected void MakeWebClientImgRequest(String RequestData, List<FormImage> imglist, WebAccessResponseWrapper WebAccessResponseWrapper) {
        LogUtils.d("---request---url---",withoutQuery(RequestData));

        try {
            WebAccess.makeUploadImgRequest(RequestData, imglist, WebAccessResponseWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void MakeWebClientImgRequest2(WebAccessMethod method, String RequestData, List<FormImage> imglist,
                                            WebAccessResponseWrapper WebAccessResponseWrapper) {
        LogUtils.d("---request---url---",withoutQuery(RequestData));

        try {
            WebAccess.makeUploadImgRequest2(method, RequestData, imglist, WebAccessResponseWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void MakeWebClientGetCookieRequest(WebAccessMethod method, String RequestData, WebAccessResponseWrapper WebAccessResponseWrapper) {
        LogUtils.d("---request---url---",withoutQuery(RequestData));

        try {
            WebAccess.makeGetCookieRequest(method, RequestData, WebAccessResponseWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void MakeWebClientWrapCookieRequest(WebAccessMethod method, String RequestData, WebAccessResponseWrapper WebAccessResponseWrapper) {
        LogUtils.d("---request---url---",withoutQuery(RequestData));

        try {
            WebAccess.makeWrapCookieRequest(method, RequestData, WebAccessResponseWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
