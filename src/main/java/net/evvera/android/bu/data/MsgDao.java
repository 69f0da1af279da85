/*
 * Stores a chat user's latest message and lists the saved chat history.
 */
package net.evvera.android.bu.data;

import java.util.List;

import net.evvera.android.bu.model.ChatUserInfo;

public interface MsgDao {
    void saveChatUser(ChatUserInfo chatUserInfo);
    List<ChatUserInfo> getChatUserInfoList();
}
