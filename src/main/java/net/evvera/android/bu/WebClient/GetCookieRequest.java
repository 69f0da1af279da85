package net.evvera.android.bu.WebClient;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.Charset;

/**
 * Sign-in request. The server returns the session value in the top-level "Cookie" field of the
 * JSON body, and the callers read it from there, so the body is delivered exactly as received.
 */
public class GetCookieRequest extends Request<String> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ResponseListener listener;

    public GetCookieRequest(int method, String url, ResponseListener listener) {
        // The listener is also the error listener, so Volley errors reach onErrorResponse.
        super(method, url, listener);
        this.listener = listener;
        // Each sign-in must reach the server and get its own session.
        setShouldCache(false);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, UTF_8), null);
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
