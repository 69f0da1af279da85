/*
 * Volley string request that sends a Cookie header and passes the decoded body to a
 * ResponseListener. The listener also receives errors, because it is handed to the superclass as
 * the error listener.
 */
package net.evvera.android.bu.WebClient;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 携带Cookie的请求
 *
 */
public class SetCookieRequest extends Request<String> {
	private Map<String, String> map;
	private ResponseListener listener;

	public SetCookieRequest(int method, String url, ResponseListener listener) {
		super(method, url, listener);
		map = new HashMap<String, String>(1);
		this.listener = listener;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// 解析响应
		String parsed;
		Response<String> result;
		try {
			// Decodes the body with the charset from Content-Type; Volley's HttpHeaderParser uses
			// ISO-8859-1 when none is given.
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
			result = Response.success(parsed, cacheEntry);
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset becomes a ParseError, which reaches the listener's
			// onErrorResponse.
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// This map is empty until setCookie runs, so no Cookie header is sent before then.
		return map;
	}

	public void setCookie(String cookie) {
		map.put("Cookie", cookie);
	}
}
