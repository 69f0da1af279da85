/*
 * Multipart post request that adds a session cookie to an image upload. The headers it sends come
 * only from this cookie map, which stays empty until setCookie is called.
 */
package net.evvera.android.bu.WebClient;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evvera.android.bu.model.FormImage;

/**
 * 发帖请求
 *
 */
public class PostRequest extends RegisterRequest {
    private Map<String, String> cookie;

    public PostRequest(String url, List<FormImage> listItems,
                       ResponseListener listener) {
        super(url, listItems, listener);
        cookie = new HashMap<>(1);
    }

    public PostRequest(WebAccessMethod method, String url,
                       List<FormImage> listItems, ResponseListener listener) {
        super(method, url, listItems, listener);
        cookie = new HashMap<>(1);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same map is returned on every call; a second setCookie replaces the earlier Cookie
        // value.
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie.put("Cookie", cookie);
    }
}
