package net.evvera.android.bu.data.impl;

import java.util.List;

import net.evvera.android.bu.data.MsgDao;
import net.evvera.android.bu.model.ChatUserInfo;

public class MsgDaoImpl implements MsgDao{

    public static final String MSG_HISTORY = "msgHistory";

    public static final String CHAT_USER_INFO = "chat_user_info";
    private static MsgDaoImpl instance;

    public static MsgDaoImpl getInstance() {
        if (instance == null) {
            instance = new MsgDaoImpl();
        }
        return instance;
    }

    @Override
    public void saveChatUser(ChatUserInfo chatUserInfo) {
    }

    @Override
    public List<ChatUserInfo> getChatUserInfoList() {
        return null;
    }


}
