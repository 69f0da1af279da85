/*
 * Runs work for the main screen. updateDevice reports the device name, model, OS version, maker
 * and push registration id to the server, and only a failure reaches the user. connectRongIM works
 * only in the app's main process: it starts the message service, registers the message receiver
 * once for each application context, and connects to RongIM with the IM token of the stored user,
 * only logging the outcome.
 */
package net.evvera.android.bu.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import net.evvera.android.bu.BUApplication;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.component.receiver.RongIMMsgReceiver;
import net.evvera.android.bu.component.service.RongIMMsgService;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.DeviceApi;
import net.evvera.android.bu.util.DeviceUtils;
import net.evvera.android.bu.util.LogUtils;
import net.evvera.android.bu.view.IMainView;

public class MainPresenter extends BasePresenter<IMainView> {
    private DeviceApi mDeviceApi = DeviceApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();
    /** The application the message receiver is registered in (once per process). */
    private static Context sMsgReceiverContext;

    public void updateDevice()
    {
        String deviceName = DeviceUtils.getDeviceName();
        String deviceModel = DeviceUtils.getDeviceModel();
        String os = DeviceUtils.getOSVersion();
        String deviceVendor = DeviceUtils.getManufacturer();
        // The push registration id from Umeng is sent as the device token.
        String deviceToken = UmengRegistrar.getRegistrationId(getView().getWeakReference().get());
        String deviceType = "1";

        mDeviceApi.update(deviceName,deviceModel,os,deviceVendor,deviceToken,deviceType,new WebAccessResponseWrapper() {
            @Override public void OnSuccess() {
            }
            @Override public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }

    public void connectRongIM()
    {
        /**
         * IMKit SDK调用第一步 建立与服务器的连接
         */
        if (getView().getWeakReference().get().getApplicationInfo().packageName.equals(BUApplication.getCurProcessName(getView().getWeakReference().get().getApplicationContext()))) {
            // Incoming messages: the service turns each one into a broadcast, the receiver stores it.
            Context context = getView().getWeakReference().get().getApplicationContext();
            context.startService(new Intent(context, RongIMMsgService.class));
            // The application context is the same object on repeated calls, so the second and
            // later calls skip registration and avoid duplicate receivers.
            if (sMsgReceiverContext != context) {
                sMsgReceiverContext = context;
                IntentFilter filter = new IntentFilter("net.evvera.android.bu.rongimmsg");
                // From API 33 the receiver is registered as not exported, so only broadcasts from
                // inside the app reach this action.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(new RongIMMsgReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(new RongIMMsgReceiver(), filter);
                }
            }

            // Needs a logged-in user in the DAO; all three outcomes are only logged, and nothing
            // is retried or shown.
            RongIM.connect(mUserDao.getUserInfo().getIMToken(), new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                    LogUtils.d("---RongIM---","TokenIncorrect");
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.d("---RongIM---",s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.d("---RongIM---",""+errorCode);
                }
            });
        }
    }
}
