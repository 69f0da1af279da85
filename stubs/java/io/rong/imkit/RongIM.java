// Stand-in for the instant-messaging kit: there is no messaging server here. connect accepts any non-empty
// token (a token "im-<user id>-<anything>", as the backend replacement hands out, gives that user id; any
// other token serves as the user id itself), the user-info provider is kept, the receive listener gets the
// messages other users sent to the connected user (each waits until its user is connected and a listener is
// registered), and startPrivateChat opens the stand-in ConversationActivity, whose messages live in memory for
// this run (ConversationStore).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM sInstance = new RongIM();
    private static final Pattern TOKEN_PATTERN = Pattern.compile("^im-(\\d+)-");

    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private static final Map<String, UserInfo> sUserInfoCache = new HashMap<>();
    private static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;
    private static String sCurrentUserId;
    private static final Map<String, List<Message>> sWaitingMessages = new HashMap<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * Answers on the main thread: onTokenIncorrect for an empty token, else onSuccess with the user id.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                String userId = userIdOf(token);
                synchronized (RongIM.class) {
                    sCurrentUserId = userId;
                }
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                handOnReceived();
            }
        });
    }

    private static String userIdOf(String token) {
        Matcher matcher = TOKEN_PATTERN.matcher(token);
        return matcher.find() ? matcher.group(1) : token;
    }

    public static synchronized void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        synchronized (RongIM.class) {
            sReceiveMessageListener = listener;
        }
        handOnReceived();
    }

    /**
     * Keeps a message sent to the user until that user is connected with a receive listener registered.
     */
    static void deliver(String userId, Message message) {
        synchronized (RongIM.class) {
            List<Message> waiting = sWaitingMessages.get(userId);
            if (waiting == null) {
                waiting = new ArrayList<>();
                sWaitingMessages.put(userId, waiting);
            }
            waiting.add(message);
        }
        handOnReceived();
    }

    /**
     * Hands the connected user's waiting messages, oldest first, to the receive listener if one is registered.
     */
    private static void handOnReceived() {
        RongIMClient.OnReceiveMessageListener listener;
        List<Message> messages;
        synchronized (RongIM.class) {
            listener = sReceiveMessageListener;
            messages = sCurrentUserId == null || listener == null ? null : sWaitingMessages.remove(sCurrentUserId);
        }
        for (int i = 0; messages != null && i < messages.size(); i++) {
            listener.onReceived(messages.get(i), messages.size() - 1 - i);
        }
    }

    static synchronized String getCurrentUserId() {
        return sCurrentUserId;
    }

    /**
     * Asks the provider for the user; answers it gave are remembered when caching was asked for.
     */
    static UserInfo findUserInfo(String userId) {
        UserInfoProvider provider;
        synchronized (RongIM.class) {
            UserInfo cached = sUserInfoCache.get(userId);
            if (cached != null) {
                return cached;
            }
            provider = sUserInfoProvider;
        }
        UserInfo userInfo = provider == null ? null : provider.getUserInfo(userId);
        if (userInfo != null) {
            synchronized (RongIM.class) {
                if (sCacheUserInfo) {
                    sUserInfoCache.put(userId, userInfo);
                }
            }
        }
        return userInfo;
    }

    /**
     * Opens the conversation screen with the user.
     */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(ConversationActivity.EXTRA_TARGET_ID, targetUserId);
        intent.putExtra(ConversationActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
