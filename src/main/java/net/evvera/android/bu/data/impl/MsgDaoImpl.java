/*
 * Keeps the chat history as a single Gson JSON array under one key in a SharedPreferences file.
 * Every save reads the whole list through getChatUserInfoList, edits it and writes it all back, so
 * reads and saves share that one string.
 */
package net.evvera.android.bu.data.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.evvera.android.bu.data.MsgDao;
import net.evvera.android.bu.model.ChatUserInfo;
import net.evvera.android.bu.util.SharedPrefsUtils;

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
        // One entry a chat user, holding the latest message; the latest chat comes first.
        List<ChatUserInfo> list = getChatUserInfoList();
        // Walks backward so a removal doesn't shift entries not yet checked; ids [5,3,5] saving 5
        // leave [3], and then the new 5 goes to the front.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId() == chatUserInfo.getId()) {
                list.remove(i);
            }
        }
        list.add(0, chatUserInfo);
        SharedPrefsUtils.getSharedPrefs(MSG_HISTORY).edit().putString(CHAT_USER_INFO, new Gson().toJson(list)).apply();
    }

    @Override
    public List<ChatUserInfo> getChatUserInfoList() {
        // The "[]" default makes a fresh store parse to an empty list instead of null.
        return new Gson().fromJson(SharedPrefsUtils.getSharedPrefs(MSG_HISTORY).getString(CHAT_USER_INFO, "[]"),
                new TypeToken<List<ChatUserInfo>>() {}.getType());
    }


}
