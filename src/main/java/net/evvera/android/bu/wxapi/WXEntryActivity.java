/*
 * Receives the WeChat SDK result for a sign-in request. onCreate builds the API object and hands
 * it the launching intent with this activity as handler, so the response arrives in onResp. onResp
 * maps the error code to a toast message. On success it sends the openId and one-time code to
 * LoginRegisterApi, then shows the message and finishes.
 */
package net.evvera.android.bu.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.presenter.LoginPresenter;
import net.evvera.android.bu.service.LoginRegisterApi;
import net.evvera.android.bu.util.ToastUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI mIwxapi;

    /**
     * Shared instance from LoginRegisterApi.getInstance.
     */
    private LoginRegisterApi mLoginRegisterApi = LoginRegisterApi.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // The SDK reads the intent that started this activity and dispatches it to this handler's
        // onReq or onResp.
        mIwxapi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;

        // Three codes get specific messages; every other code falls to the generic error text.
        switch (baseResp.errCode)
        {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "授权被拒绝";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "授权取消";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "授权成功";
                // openID
                String openID = baseResp.openId;
                // The cast requires a successful response to be a SendAuth.Resp, the response to
                // an auth request; any other response type would throw ClassCastException here.
                String code = ((SendAuth.Resp) baseResp).code;
                // The one-time code is exchanged for an access token together with the openID; the
                // WeChat profile then registers or signs in like QQ and Weibo do.
                mLoginRegisterApi.getWxAccessToken(openID, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code",
                        LoginPresenter.sWeChatRequester.thirdPartySignIn(LoginRegisterApi.PLATFORM_WECHAT, openID, UserDaoImpl.SIGN_IN_BY_WECHAT));
                break;
            default:
                result = "授权错误";
                break;
        }

        // The message is shown in every branch, and finish then closes this activity.
        ToastUtils.showShort(result);
        finish();
    }
}
