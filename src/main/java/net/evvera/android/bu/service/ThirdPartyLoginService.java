/*
 * Retrofit interface with two GET calls; each turns the caller's map entries into query parameters
 * and returns the raw response body as a String.
 */
package net.evvera.android.bu.service;

import java.util.HashMap;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ThirdPartyLoginService {

  @GET("/sns/oauth2/access_token")
  Call<String> getWxAccessToken(@QueryMap HashMap<String,Object> queryMap);

  @GET("sns/userinfo")
  Call<String> getWxUserInfo(@QueryMap HashMap<String,Object>queryMap);
}
