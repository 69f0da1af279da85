/*
 * Reports device details to the server in one POST through the cookie-wrapping helper, with all
 * six fields URL-encoded into the query string. The constructor is private, so the only way to get
 * the object is getInstance, which builds one instance lazily.
 */
package net.evvera.android.bu.service;

import java.util.HashMap;
import java.util.Map;

import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;

public class DeviceApi extends ServiceWhichNeedAccessWebClient{
    private static DeviceApi instance;

    private DeviceApi() {
    }

    public static DeviceApi getInstance() {
        if(instance == null){
            instance = new DeviceApi();
        }
        return instance;
    }
    public void update(String deviceName,String deviceModel,String os,String deviceVendor,String deviceToken,
                       String deviceType,WebAccessResponseWrapper WebAccessResponseWrapper) {
        // Any null argument is sent as an empty value, such as "os=", rather than being dropped.
        Map<String, Object> params = new HashMap<>(6);
        params.put("deviceName",deviceName);
        params.put("deviceModel",deviceModel);
        params.put("os",os);
        params.put("deviceVendor",deviceVendor);
        params.put("deviceToken",deviceToken);
        params.put("deviceType",deviceType);

        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL+"Device/Update"+BuildQueryURLParams(params),WebAccessResponseWrapper);
    }

}
