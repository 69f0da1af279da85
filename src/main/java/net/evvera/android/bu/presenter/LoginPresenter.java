/*
 * Drives the login screen: sign-in by phone and password, and sign-in through WeChat, Weibo or QQ
 * authorization. Phone login sends an MD5 hash of the password to the app server. The Weibo and QQ
 * paths first get a token and the user's profile from the platform, then register with the app
 * server, and fall back to a plain third-party login when the server answers that the account is
 * already bound. The phone, Weibo and QQ paths end by saving the user info and cookie through the
 * user DAO, fetching the channel list, and opening the main screen in place of the login activity.
 * WeChat hands the request to the WeChat app, and the result comes back through the static
 * requester field.
 */
package net.evvera.android.bu.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.DeviceApi;
import net.evvera.android.bu.service.LayoutConfigService;
import net.evvera.android.bu.service.LoginRegisterApi;
import net.evvera.android.bu.service.ServiceWhichNeedAccessWebClient;
import net.evvera.android.bu.socialPlatform.QQ.BaseUiListener;
import net.evvera.android.bu.socialPlatform.Weibo.AccessTokenKeeper;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.util.MD5Utils;
import net.evvera.android.bu.view.ILoginView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<ILoginView> implements Constants {

    // region ... Fields ...
    private IWXAPI mWeChatApi;
    /**
     * Stays null until registerByWeibo runs; getWeiboSsoHandler returns the handler of the latest
     * Weibo authorization.
     */
    private SsoHandler mSsoHandler;
    /**
     * Set in the Weibo authorization callback and read later by weiboRequestListener for the uid
     * and token, so the user-info request must only start after a successful authorization.
     */
    private Oauth2AccessToken mAccessToken;

    private LoginRegisterApi mLoginRegisterApi = LoginRegisterApi.getInstance();
    private LayoutConfigService mLayoutConfigService = LayoutConfigService.getInstance();
    private DeviceApi mDeviceApi = DeviceApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();

    // 发起微信授权的登录页，WXEntryActivity 把微信的结果交给它
    public static LoginPresenter sWeChatRequester;

    // endregion

    // region ... Methods ...

    /**
     * 通过手机号与密码登录的方法
     */
    public void loginByPhone() {
        // Any exception from the view or the request setup is printed and the login simply stops,
        // with no message to the user.
        try {
            String phone = getView().getPhoneNumber();
            String password = getView().getPassWord();

            // Both fields are required; an empty one stops the method before any dialog or
            // request.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                getView().showToast("手机号或密码不能为空");
                return;
            }

            getView().showLoadingProgressDialog();
            // The password is hashed with MD5Utils.md5_32 before it is sent; the plain text is not
            // part of the request.
            mLoginRegisterApi.loginByPhone(phone, MD5Utils.md5_32(getView().getPassWord()), new WebAccessResponseWrapper<UserInfo>() {
                @Override
                public void OnSuccess() {
                    getView().hideLoadingProgressDialog();
                    Gson gson = new Gson();
                    // The parsed user data is stored as Gson JSON, so readers of the DAO get the
                    // same UserInfo shape back.
                    mUserDao.saveUserInfo(gson.toJson(getData()));

                    try {
                        // The cookie comes from the "Cookie" field of the raw response body, not
                        // from the parsed data; if that field is missing, the JSONException is
                        // printed, the user info stays saved, and the app does not move on to the
                        // main screen.
                        JSONObject jsonObject = new JSONObject(getRawRespContent());
                        mUserDao.saveCookie(jsonObject.getString("Cookie"));

                        getView().showToast("登录成功");
                        skipToMainActivity();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnFailure() {
                    getView().hideLoadingProgressDialog();
                    getView().showToast(getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过微信授权登录
     */
    public void regiterByWeChat() {

        // Created once per presenter and reused on later taps, with the application context so it
        // does not hold the activity.
        if (mWeChatApi == null)
            mWeChatApi = WXAPIFactory.createWXAPI(getView().getWeakReference().get().getApplicationContext(), WECHAT_APP_ID, false);

        // 判断是否安装微信
        if (!mWeChatApi.isWXAppInstalled()) {
            // 引导用户安装微信
            getView().showToast("未安装微信，无法登录。");
            return;
        } else {
            //向微信注册当前app
            mWeChatApi.registerApp(WECHAT_APP_ID);
        }

        // The snsapi_userinfo scope asks WeChat for access to the user's profile; the state string
        // travels with the request and comes back in the response.
        final SendAuth.Req req = new SendAuth.Req();
        //统一登录方式
        req.scope = "snsapi_userinfo";
        req.state = "wechat_test";
        // This must be set before sendReq so that the WeChat entry activity can find this
        // presenter when the answer arrives; any later WeChat request replaces it.
        sWeChatRequester = this;
        mWeChatApi.sendReq(req);
    }

    /**
     * 通过微博授权登录
     */
    public void registerByWeibo() {

        // Captured as final because the Weibo callbacks below use it after this method returns.
        final Context context = getView().getWeakReference().get();

        AuthInfo mAuthInfo = new AuthInfo(context, WEIBO_APP_KEY, REDIRECT_URL, WEIBO_SCOPE);
        mSsoHandler = new SsoHandler(getView().getWeakReference().get(), mAuthInfo);
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                // 从 Bundle 中解析 Token
                mAccessToken = Oauth2AccessToken.parseAccessToken(values);
                // If the session is not valid, the Bundle may still carry a "code", which is added
                // to the failure toast.
                if (mAccessToken.isSessionValid()) {
                    // 保存 Token
                    AccessTokenKeeper.writeAccessToken(context.getApplicationContext(), mAccessToken);

                    getView().showToast("授权成功");

                    //获取用户信息
                    UsersAPI usersAPI = new UsersAPI(context, WEIBO_APP_KEY, mAccessToken);
                    // UsersAPI.show takes a numeric id, so the string uid is parsed; the profile
                    // response goes to weiboRequestListener.
                    long id = Long.parseLong(mAccessToken.getUid());

                    usersAPI.show(id, weiboRequestListener);

                } else {
                    String code = values.getString("code");
                    String message = "授权失败";
                    if (!TextUtils.isEmpty(code)) {
                        message = message + "\nObtained the code: " + code;
                    }
                    getView().showToast(message);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                getView().showToast("Auth exception : " + e.getMessage());
            }

            @Override
            public void onCancel() {
                getView().showToast("授权取消");
            }
        });
    }

    /**
     * 微博结果回调函数
     */
    private RequestListener weiboRequestListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // An empty response, or one that User.parse cannot turn into a User, is dropped
            // without any message.
            if (!TextUtils.isEmpty(response)) {
                // 调用 User#parse 将JSON串解析成User对象
                User user = User.parse(response);
                if (user != null) {

                    boolean gendle;

                    // Only "m" maps to male (true); "f" and any other or missing value map to
                    // false.
                    if (TextUtils.equals(user.gender, "m")) {
                        gendle = true;
                    } else if (TextUtils.equals(user.gender, "f")) {
                        gendle = false;
                    } else
                        gendle = false;

                    getView().showLoadingProgressDialog();
                    // Registers with the Weibo uid and token, the screen name and the HD avatar,
                    // with an empty string as the extra argument; the loading dialog shown just
                    // above is hidden by the thirdPartySignIn wrapper.
                    mLoginRegisterApi.registerByThirdParty(LoginRegisterApi.PLATFORM_WEIBO, mAccessToken.getUid(), mAccessToken.getToken(), user.screen_name, gendle, user.avatar_hd, "", thirdPartySignIn(LoginRegisterApi.PLATFORM_WEIBO, mAccessToken.getUid(), UserDaoImpl.SIGN_IN_BY_WEIBO));
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Only errors that ErrorInfo can parse are shown; others pass silently.
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            if (info != null)
                getView().showToast(info.toString());
        }
    };

    /**
     * 获取微博登录callback
     */
    public SsoHandler getWeiboSsoHandler() {
        return mSsoHandler;
    }

    /**
     * 引导用户QQ授权,登陆
     */
    public void loginByQQ() {

        // The activity is needed both for the Tencent login UI and, through its application
        // context, for creating the Tencent instance.
        final Activity context = getView().getWeakReference().get();

        Tencent tencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        tencent.login(context, QQ_SCOPE, getQQLoginCallback());
    }

    /**
     * 获取QQ登录Callback
     */
    public IUiListener getQQLoginCallback() {

        Activity activity = getView().getWeakReference().get();
        final Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());

        // Each call builds a new listener tied to its own Tencent instance; doComplete expects the
        // keys access_token, expires_in and openid, and any missing key ends in the catch block
        // with no user message.
        return new BaseUiListener(activity) {
            @Override
            protected void doComplete(JSONObject values) {
                String token;
                String expires; //返回的过期日期
                String openId; //返回的openid

                try {
                    token = values.getString("access_token");
                    expires = values.getString("expires_in");
                    openId = values.getString("openid");

                    // Sign-in only goes on when the token, expiry and openid are all non-empty.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {

                        // Token and openid must be set on this instance first, because
                        // useQQInfoToSignIn checks isSessionValid and reads getQQToken from it.
                        tencent.setAccessToken(token, expires);
                        tencent.setOpenId(openId);

                        mUserDao.saveQQId(openId);


                        useQQInfoToSignIn(tencent, openId, token);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 已授权QQ，用QQ用户信息注册或登录
     */
    private void useQQInfoToSignIn(final Tencent mTencent, final String openId, final String token) {

        // Without a valid session nothing happens, so the user stays on the login screen.
        if (mTencent != null && mTencent.isSessionValid()) {

            com.tencent.connect.UserInfo mUserInfo = new com.tencent.connect.UserInfo(getView().getWeakReference().get(), mTencent.getQQToken());
            mUserInfo.getUserInfo(new IUiListener() {

                @Override
                public void onComplete(Object o) {
                    JSONObject userInfoJson = (JSONObject) o;

                    // A null or empty profile result is ignored.
                    if (userInfoJson != null && userInfoJson.length() > 0) {
                        try {
                            getView().showLoadingProgressDialog();

                            String nickname = userInfoJson.getString("nickname");

                            boolean gendle;
                            String genderStr = userInfoJson.getString("gender");
                            // Only the value "男" counts as male; any other gender string gives
                            // false.
                            if (TextUtils.equals(genderStr, "男"))
                                gendle = true;
                            else
                                gendle = false;

                            // figureurl_qq_2 is the avatar URL sent to the server as the profile
                            // picture.
                            String avatar = userInfoJson.getString("figureurl_qq_2");

                            mLoginRegisterApi.registerByThirdParty(LoginRegisterApi.PLATFORM_QQ, openId, token, nickname, gendle, avatar, "", thirdPartySignIn(LoginRegisterApi.PLATFORM_QQ, openId, UserDaoImpl.SIGN_IN_BY_QQ));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Profile errors and cancellation are ignored, with no message.
                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 第三方账号注册的结果：成功或“已绑定”后登录，都保存Cookie、用户信息与登录方式并进入首页
     */
    public WebAccessResponseWrapper<UserInfo> thirdPartySignIn(final String platform, final String oid, final int signInWay) {
        // Shared by the Weibo and QQ paths; platform and oid are kept so that the fallback login
        // can reuse them.
        return new WebAccessResponseWrapper<UserInfo>() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingProgressDialog();
                signedIn(this, signInWay);
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingProgressDialog();

                // Only this exact server message triggers the fallback: the same platform and id
                // are sent to loginByThirdParty, and its success goes through signedIn with the
                // same sign-in way. The loading dialog is already hidden and is not shown again
                // for this second request.
                if (TextUtils.equals("该账号已绑定，可直接登录", getMessage())) {

                    mLoginRegisterApi.loginByThirdParty(platform, oid, new WebAccessResponseWrapper<UserInfo>() {
                        @Override
                        public void OnSuccess() {
                            signedIn(this, signInWay);
                        }

                        @Override
                        public void OnFailure() {

                            getView().showToast(getMessage());
                        }
                    });
                } else {
                    getView().showToast(getMessage());
                }
            }
        };
    }

    /**
     * 第三方登录成功：有Cookie时保存Cookie、用户信息与登录方式，然后进入首页
     */
    private void signedIn(WebAccessResponseWrapper<UserInfo> answer, int signInWay) {
        // With an empty cookie nothing is saved, but the main screen still opens.
        if ( ! TextUtils.isEmpty(answer.getCookie())) {
            mUserDao.saveCookie(answer.getCookie());
            mUserDao.saveUserInfo(new Gson().toJson(answer.getData()));
            mUserDao.saveSignInWay(signInWay);
        }

        skipToMainActivity();
    }

    /**
     * 跳转至Main Activity
     */
    private void skipToMainActivity() {

        // The channel list must load before leaving; on failure the user stays on the login screen
        // and sees the server message.
        mLayoutConfigService.getChannel(new WebAccessResponseWrapper<List<Channel>>() {
            @Override
            public void OnSuccess() {

                Activity context = getView().getWeakReference().get();
                Intent intent = new Intent(context, MainActivity.class);
                // putParcelableArrayListExtra takes an ArrayList, so the delivered list is cast to
                // one.
                intent.putParcelableArrayListExtra(CHANNEL_LIST, (ArrayList<Channel>) getData());
                //进入主函数
                context.startActivity(intent);
                // Finishing removes the login activity, so Back from the main screen does not
                // return here.
                context.finish();
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }



    public void setTestEnvironment() {
        // Flips between the two environments; the toast only appears when the DAO reports that the
        // switch was stored.
        if (mUserDao.getCurrentEnvironment()) {
            if (mUserDao.setDebugEnvironment(false)) {
                getView().showToast("切换至生产环境");
            }
        } else {
            if (mUserDao.setDebugEnvironment(true)) {
                getView().showToast("切换至测试环境");
            }
        }
        // 各服务共用的基础地址随之切换，下一个请求即发往新环境
        new ServiceWhichNeedAccessWebClient(mUserDao.getCurrentEnvironment());
    }

    // endregion

}
