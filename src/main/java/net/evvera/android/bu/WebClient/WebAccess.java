/*
 * Static entry points that build Volley requests and add them to the application's shared queue.
 * Each one routes the result into a WebAccessResponseWrapper. On success the raw body is parsed
 * first, then OnSuccess and OnComplete run in that order. On failure the wrapper gets either a
 * parsed error body or a fixed message, then OnFailure and OnComplete run. The variants differ in
 * the request class they build: a plain string request, a multipart image upload carrying the
 * stored cookie, a request with no cookie attached, or a string request that carries the stored
 * cookie.
 */
package net.evvera.android.bu.WebClient;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Map;

import net.evvera.android.bu.BUApplication;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.util.LogUtils;

/**
 * WebAccess
 *
 */
public class WebAccess {
    /**
     * Every request gets this tag, so the whole set can be cancelled together with
     * RequestQueue.cancelAll(REQUEST_TAG).
     */
    public final static String REQUEST_TAG = "BU_request";

    /**
     * Read once, when the class is initialised, so BUApplication must supply its queue before
     * WebAccess is first used.
     */
    private static RequestQueue requestQueue = BUApplication
            .getRequestQueue();

    public static void makeRequest(WebAccessMethod method, String url,
                                   final WebAccessResponseWrapper responseWrapper) throws Exception {
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                LogUtils.d("WebResponse", data);
                // The body is parsed into Code, data and Message before OnSuccess runs, so the
                // callback can use getData. An HTTP success still runs OnSuccess even when the
                // body's Code is not 200.
                responseWrapper.setRawRespContent(data, false);
                responseWrapper.OnSuccess();
                responseWrapper.OnComplete();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // There are three outcomes. With no HTTP response, Message says the network signal
                // is poor. With a response body, it is parsed as error content, so Message comes
                // from its Message field. With a response but no body, Message asks the user to
                // retry.
                if (error.networkResponse == null) {
                    responseWrapper.Message = "当前网络信号不良";
                } else {
                    if (error.networkResponse.data != null) {
                        Map<String, String> responseHeaders = error.networkResponse.headers;
                        // The error body is decoded with the platform default charset, not the
                        // response's declared one.
                        String data = new String(error.networkResponse.data);
                        LogUtils.d("WebErrorResponse", data);
                        responseWrapper.setRawRespContent(data, true);
                    } else
                        responseWrapper.Message = "获取数据失败，请重试";
                }
                // OnComplete runs after either path, so shared cleanup belongs there.
                responseWrapper.OnFailure();
                responseWrapper.OnComplete();
            }
        };

        // value() gives Volley's Request.Method integers, so POST becomes 1.
        StringRequest request = new StringRequest(method.value(), url,
                listener, errorListener);
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    public static void makeUploadImgRequest(String url, List<FormImage> imgList,
                                            final WebAccessResponseWrapper responseWrapper) throws Exception {
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                LogUtils.d("WebResponse", data);
                responseWrapper.setRawRespContent(data, false);
                responseWrapper.OnSuccess();
                responseWrapper.OnComplete();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        String data = new String(error.networkResponse.data);
                        LogUtils.d("WebErrorResponse", data);
                        responseWrapper.setRawRespContent(data, true);
                    } else
                        responseWrapper.Message = "获取数据失败，请重试";
                } else
                    responseWrapper.Message = "当前网络信号不良";
                responseWrapper.OnFailure();
                responseWrapper.OnComplete();
            }
        };

        // Uploads the images through PostRequest using its method-less constructor, and sends the
        // cookie held by UserDaoImpl as the only header.
        PostRequest request = new PostRequest(url, imgList, listener);
        request.setCookie(UserDaoImpl.getInstance().getCookie());
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    public static void makeUploadImgRequest2(WebAccessMethod method, String url,
                                            List<FormImage> imgList,
                                            final WebAccessResponseWrapper responseWrapper) throws Exception {
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                LogUtils.d("WebResponse", data);
                responseWrapper.setRawRespContent(data, false);
                responseWrapper.OnSuccess();
                responseWrapper.OnComplete();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        String data = new String(error.networkResponse.data);
                        LogUtils.d("WebErrorResponse", data);
                        responseWrapper.setRawRespContent(data, true);
                    } else
                        responseWrapper.Message = "获取数据失败，请重试";
                } else
                    responseWrapper.Message = "当前网络信号不良";
                responseWrapper.OnFailure();
                responseWrapper.OnComplete();
            }
        };

        // Same as makeUploadImgRequest, except that the caller chooses the HTTP method.
        PostRequest request = new PostRequest(method, url, imgList, listener);
        request.setCookie(UserDaoImpl.getInstance().getCookie());
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    public static void makeGetCookieRequest(WebAccessMethod method, String url,
                                            final WebAccessResponseWrapper responseWrapper) {
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        String data = new String(error.networkResponse.data);
                        LogUtils.d("WebErrorResponse", data);
                        responseWrapper.setRawRespContent(data, true);
                    } else
                        responseWrapper.Message = "获取数据失败，请重试";
                } else
                    responseWrapper.Message = "当前网络信号不良";
                responseWrapper.OnFailure();
                responseWrapper.OnComplete();
            }

            @Override
            public void onResponse(String data) {
                // the response carries the session cookie, so it is not logged
                responseWrapper.setRawRespContent(data, false);
                responseWrapper.OnSuccess();
                responseWrapper.OnComplete();
            }
        };

        // No stored cookie is attached here, unlike the upload and wrap-cookie variants.
        GetCookieRequest request = new GetCookieRequest(method.value(), url,
                listener);
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    public static void makeWrapCookieRequest(WebAccessMethod method, String url,
                                             final WebAccessResponseWrapper responseWrapper) {
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        String data = new String(error.networkResponse.data);
                        LogUtils.d("WebErrorResponse", data);
                        responseWrapper.setRawRespContent(data, true);
                    } else
                        responseWrapper.Message = "获取数据失败，请重试";
                } else
                    responseWrapper.Message = "当前网络信号不良";
                responseWrapper.OnFailure();
                responseWrapper.OnComplete();
            }

            @Override
            public void onResponse(String data) {
                LogUtils.d("WebResponse", data);
                responseWrapper.setRawRespContent(data, false);
                responseWrapper.OnSuccess();
                responseWrapper.OnComplete();
            }
        };

        SetCookieRequest request = new SetCookieRequest(method.value(), url,
                listener);
        // Attaches the stored cookie so the server treats the call as part of the current session.
        request.setCookie(UserDaoImpl.getInstance().getCookie());
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }
}
