package net.evvera.android.bu.WebClient;

import com.android.volley.Response;

/**
 * ResponseListener
 *
 */
public interface ResponseListener<T> extends Response.ErrorListener,
        Response.Listener<T> {
}
