/*
 * Lazily created singleton for wallet calls. getBalance issues a GET to Wallet/Balance. topUp
 * builds a two-entry parameter map, appends it to the Wallet/Topup URL as a query string, and
 * sends a POST. Both go through the inherited MakeWebClientWrapCookieRequest, so each reply
 * reaches the caller through the wrapper it passed in.
 */
package net.evvera.android.bu.service;

import java.util.HashMap;

import net.evvera.android.bu.WebClient.WebAccessMethod;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;

public class WalletApi extends ServiceWhichNeedAccessWebClient {
    public static final String PLATFORM_ALIPAY = "alipay";
    public static final String PLATFORM_WXPAY = "wx";

    private static WalletApi mWalletApi;

    private WalletApi() {
    }

    public static WalletApi getInstance() {
        if (mWalletApi == null) {
            mWalletApi = new WalletApi();
        }
        return mWalletApi;
    }

    public void getBalance(WebAccessResponseWrapper responseWrapper) {
        MakeWebClientWrapCookieRequest(WebAccessMethod.GET, BASEURL + "Wallet/Balance", responseWrapper);
    }

    /**
     * @param platform
     *            can either be wx or alipay
     */
    public void topUp(long topupAmount, String platform, WebAccessResponseWrapper responseWrapper) {
        HashMap<String, Object> params = new HashMap<String, Object>(2);
        // The amount is scaled by 100 before it is sent, so topUp(5, ...) sends topupAmount=500.
        params.put("topupAmount", topupAmount * 100);
        params.put("platform", platform);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Wallet/Topup"+BuildQueryURLParams(params), responseWrapper);
    }

}
