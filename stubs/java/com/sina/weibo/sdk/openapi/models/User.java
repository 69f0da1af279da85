// Stand-in for the Weibo open API: a user as parsed from the JSON text UsersAPI.show answers.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public String screen_name;
    public String gender;
    public String avatar_hd;

    /**
     * Returns null for empty or malformed text.
     */
    public static User parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            User user = new User();
            user.screen_name = json.optString("screen_name", "");
            user.gender = json.optString("gender", "");
            user.avatar_hd = json.optString("avatar_hd", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
