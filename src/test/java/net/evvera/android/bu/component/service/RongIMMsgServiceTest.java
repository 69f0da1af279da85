/*
 * Feeds RongIM messages into RongIMMsgService.onReceived and reads the broadcasts Robolectric
 * records on the application. In these tests each text message gives one broadcast carrying a
 * ChatUserInfo extra, and other content gives none. The recorded broadcasts are then handed to
 * RongIMMsgReceiver by hand, and MsgDaoImpl's list must hold one entry per user with the latest
 * first.
 */
package net.evvera.android.bu.component.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import net.evvera.android.bu.component.receiver.RongIMMsgReceiver;
import net.evvera.android.bu.data.impl.MsgDaoImpl;
import net.evvera.android.bu.model.ChatUserInfo;

@RunWith(RobolectricTestRunner.class)
public class RongIMMsgServiceTest {

    @Test
    public void eachTextBecomesAChatUserAndMsgDaoKeepsTheLatestOfEachUserFirst() {
        Application app = RuntimeEnvironment.getApplication();
        RongIMMsgService service = Robolectric.setupService(RongIMMsgService.class);
        // User 41 writes twice around a single message from user 42.
        service.onReceived(message("41", "小林", "第一句"), 0);
        service.onReceived(message("42", "小周", "在吗"), 0);
        service.onReceived(message("41", "小林", "第二句"), 0);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // One broadcast per text message, three in all.
        assertEquals(3, sent.size());
        assertEquals("net.evvera.android.bu.rongimmsg", sent.get(0).getAction());
        ChatUserInfo first = sent.get(0).getParcelableExtra("chat_user_info");
        assertEquals(41, first.getId());
        assertEquals("小林", first.getName());
        // The id is the user id string "41" read as 41, and the avatar is the portrait URI from
        // the message's user info.
        assertEquals("http://127.0.0.1/files/41.png", first.getAvatar());
        assertEquals("第一句", first.getContent());

        // Robolectric only records the broadcasts, so each one is passed to the receiver directly.
        for (Intent intent : sent) {
            new RongIMMsgReceiver().onReceive(app, intent);
        }
        List<ChatUserInfo> chatUsers = MsgDaoImpl.getInstance().getChatUserInfoList();
        // Two users, not three: 41's second message replaces its first and comes first, ahead of
        // 42's.
        assertEquals(2, chatUsers.size());
        assertEquals("第二句", chatUsers.get(0).getContent());
        assertEquals(42, chatUsers.get(1).getId());
    }

    @Test
    public void aNonTextMessageIsSkippedAndATextWithoutUserInfoComesFromItsSender() {
        Application app = RuntimeEnvironment.getApplication();
        RongIMMsgService service = Robolectric.setupService(RongIMMsgService.class);
        // Anonymous content that is not a TextMessage must send no broadcast.
        service.onReceived(new Message(Conversation.ConversationType.PRIVATE, "43", "43", new MessageContent() {
        }, System.currentTimeMillis()), 0);
        // A text with no user info attached; its id must come from sender "44".
        service.onReceived(new Message(Conversation.ConversationType.PRIVATE, "44", "44", new TextMessage("你好"),
                System.currentTimeMillis()), 0);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        ChatUserInfo chatUser = sent.get(0).getParcelableExtra("chat_user_info");
        assertEquals(44, chatUser.getId());
        assertEquals("你好", chatUser.getContent());
    }

    private static Message message(String userId, String name, String content) {
        TextMessage text = new TextMessage(content);
        // Attaches user info whose portrait URI names the file after the user id, e.g. 41.png.
        text.setUserInfo(new UserInfo(userId, name, Uri.parse("http://127.0.0.1/files/" + userId + ".png")));
        return new Message(Conversation.ConversationType.PRIVATE, userId, userId, text, System.currentTimeMillis());
    }
}
