/*
 * Takes the ChatUserInfo from a broadcast's extras and saves it through MsgDaoImpl as that user's
 * latest chat entry.
 */
package net.evvera.android.bu.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.evvera.android.bu.data.impl.MsgDaoImpl;
import net.evvera.android.bu.model.ChatUserInfo;

public class RongIMMsgReceiver extends BroadcastReceiver {

    /**
     * Same extra key that RongIMMsgService writes with putExtra.
     */
    private static final String CHAT_USER_INFO = "chat_user_info";

    @Override
    public void onReceive(Context context, Intent intent) {

        ChatUserInfo chatUserInfo =  intent.getParcelableExtra(CHAT_USER_INFO);
        MsgDaoImpl.getInstance().saveChatUser(chatUserInfo);

    }
}
