/*
 * Decides where the app goes after the splash screen, based on the cookie, user info and sign-in
 * method stored through the UserDao singleton. With no cookie or no stored user, it opens
 * LoginActivity and finishes the splash screen. Otherwise it first logs in again through
 * LoginRegisterApi when the stored method is Weibo or QQ, saving fresh user info and cookie on
 * success, and then asks LayoutConfigService for the channel list. Once the channels arrive, a
 * background thread waits two seconds and opens MainActivity with the list.
 */
package net.evvera.android.bu.presenter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.LayoutConfigService;
import net.evvera.android.bu.service.LoginRegisterApi;
import net.evvera.android.bu.socialPlatform.Weibo.AccessTokenKeeper;
import net.evvera.android.bu.ui.activity.LoginActivity;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.ISplashView;

public class SplashPresenter extends BasePresenter<ISplashView> {

    private AccessTokenKeeper mAccessTokenKeeper;

    private LayoutConfigService mLayoutConfigService = LayoutConfigService.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();
    private LoginRegisterApi mLoginRegisterApi = LoginRegisterApi.getInstance();


    public void init() {
        // The update check runs on every launch, before the login decision, with the splash
        // activity as its context.
        UmengUpdateAgent.update(getView().getWeakReference().get());

        String cookie = mUserDao.getCookie();
        final UserInfo userInfo = mUserDao.getUserInfo();
        int signInWay = mUserDao.getSignInWay();

        // A null cookie and an empty one both count as missing, and either missing piece sends the
        // user to log in, whatever the stored sign-in way.
        if (TextUtils.isEmpty(cookie) || userInfo == null) {
            //show login ui
            getView().getWeakReference().get().startActivity(new Intent(getView().getWeakReference().get(), LoginActivity.class));
            getView().getWeakReference().get().finish();
        } else {
            switch (signInWay) {
                case UserDaoImpl.SIGN_IN_BY_WEIBO:
                    // The Weibo uid comes from the token kept by AccessTokenKeeper. A successful
                    // login overwrites the stored user info and cookie.
                    mLoginRegisterApi.loginByThirdParty(LoginRegisterApi.PLATFORM_WEIBO, AccessTokenKeeper.readAccessToken(getView().getWeakReference().get().getApplicationContext()).getUid(), new WebAccessResponseWrapper<UserInfo>() {
                        @Override
                        public void OnSuccess() {
                            Gson gson = new Gson();
                            mUserDao.saveUserInfo(gson.toJson(getData()));
                            mUserDao.saveCookie(getCookie());
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getMessage());
                        }
                    });
                    break;
                case UserDaoImpl.SIGN_IN_BY_QQ:
                    // The QQ login again uses the id kept in UserDao instead of a stored token,
                    // and on success it saves the user and cookie the same way as the Weibo
                    // branch.
                    mLoginRegisterApi.loginByThirdParty(LoginRegisterApi.PLATFORM_QQ, mUserDao.getQQId(), new WebAccessResponseWrapper<UserInfo>() {

                        @Override
                        public void OnSuccess() {
                            Gson gson = new Gson();
                            mUserDao.saveUserInfo(gson.toJson(getData()));
                            mUserDao.saveCookie(getCookie());
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getMessage());
                        }
                    });
                    break;
                // Any other stored sign-in way sends no login request and keeps the stored cookie
                // and user as they are.
                default:
                    break;
            }

            // These calls run as soon as the login call returns; nothing here waits for its
            // callbacks before asking for the channels.
            getUserInfo();
            getLayoutConfig();
        }
    }

    private void getUserInfo() {

    }

    private void getLayoutConfig() {
        mLayoutConfigService.getChannel(new WebAccessResponseWrapper<List<Channel>>() {

            @Override
            public void OnSuccess() {
                //延迟两秒后进入主页
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The pause runs on its own thread so the callback returns at once; an
                            // interrupt skips opening MainActivity and leaves the splash screen
                            // open.
                            Thread.sleep(2000);
                            Intent intent = new Intent(getView().getWeakReference().get(), MainActivity.class);
                            // The data must be an ArrayList at runtime, or this cast throws
                            // ClassCastException before MainActivity is started.
                            intent.putParcelableArrayListExtra("channelList", (ArrayList<? extends Parcelable>) getData());
                            getView().getWeakReference().get().startActivity(intent);
                            getView().getWeakReference().get().finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void OnFailure() {
                // On failure the user stays on the splash screen, and only the message is shown.
                ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
            }
        });
    }
}
