/*
 * Registers itself as RongIM's receive-message listener in onCreate and clears that listener in
 * onDestroy, so callbacks stop with the service. Each incoming text message is copied into a
 * ChatUserInfo and sent as a broadcast under ACTION with the chat_user_info extra. Bound clients
 * get MyBinder, whose getService returns this running instance.
 */
package net.evvera.android.bu.component.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import net.evvera.android.bu.model.ChatUserInfo;

public class RongIMMsgService extends Service implements RongIMClient.OnReceiveMessageListener {

    /**
     * Receivers must filter on this exact action to get the broadcasts sent from onReceived.
     */
    private static final String ACTION = "net.evvera.android.bu.rongimmsg";

    public MyBinder myBinder = new MyBinder();
    private static final String CHAT_USER_INFO = "chat_user_info";

    @Override
    public void onCreate() {
        super.onCreate();
        RongIM.setOnReceiveMessageListener(this);
    }

    @Override
    public void onDestroy() {
        RongIM.setOnReceiveMessageListener(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (!(message.getContent() instanceof TextMessage)) {
            return false;
        }
        TextMessage textMessage = (TextMessage) message.getContent();
        // When the message has no user info attached, one is built from the sender ID with no name
        // or portrait, so the reads below have an object to work on.
        if (textMessage.getUserInfo() == null) {
            textMessage.setUserInfo(new UserInfo(message.getSenderUserId(), null, null));
        }
        // The user ID must be a decimal string, e.g. "1024" gives 1024L; anything else makes
        // Long.valueOf throw NumberFormatException.
        long id = Long.valueOf(textMessage.getUserInfo().getUserId());
        String name = textMessage.getUserInfo().getName();
        // A null portrait, as in the fallback above, becomes the text "null" through
        // String.valueOf.
        String avatar = String.valueOf(textMessage.getUserInfo().getPortraitUri());
        String content = textMessage.getContent();

        ChatUserInfo chatUserInfo = new ChatUserInfo();
        chatUserInfo.setId(id);
        chatUserInfo.setAvatar(avatar);
        chatUserInfo.setContent(content);
        chatUserInfo.setName(name);

        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(CHAT_USER_INFO, chatUserInfo);
        sendBroadcast(intent);
        return false;
    }

    /**
     * 可返回服务的Binder，用于通信
     */
    public class MyBinder extends Binder{
        public RongIMMsgService getService(){
            return RongIMMsgService.this;
        }
    }
}
