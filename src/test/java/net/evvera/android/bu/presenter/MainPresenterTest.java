/*
 * Drives the home screen end to end. After a fresh start and a phone login that lands on the main
 * activity, it checks the RongIM connection log and starts the message service the login
 * requested. It then feeds that service a private text message through the listener RongIM holds,
 * and checks the message store. Order matters: the service must be created before the message is
 * delivered, and the main looper must be idled so the queued handling runs before the store is
 * read.
 */
package net.evvera.android.bu.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.component.service.RongIMMsgService;
import net.evvera.android.bu.data.impl.MsgDaoImpl;
import net.evvera.android.bu.model.ChatUserInfo;
import net.evvera.android.bu.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    @Test
    public void theHomeScreenConnectsRongIMAndStoresIncomingMessages() {
        TestSupport.freshStart();
        assertTrue(TestSupport.login("13800000002").get() instanceof MainActivity);
        assertEquals("2", ShadowLog.getLogsForTag("---RongIM---").get(0).msg); // connected with the stored IMToken of user 2

        // The login only records the service start and Robolectric does not run it, so the
        // recorded intent is taken and the service is built from it before any message arrives.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RongIMMsgService.class, service).create();
        TextMessage text = new TextMessage("晚上好");
        text.setUserInfo(new UserInfo("3", "城市漫游", Uri.parse("http://127.0.0.1/files/avatar-3.png")));
        // The listener is read from a private static field of RongIM by reflection, so a rename of
        // that field breaks this line at run time rather than at compile time.
        RongIMClient.OnReceiveMessageListener listener = ReflectionHelpers.getStaticField(RongIM.class, "sReceiveMessageListener");
        listener.onReceived(new Message(Conversation.ConversationType.PRIVATE, "3", "3", text, System.currentTimeMillis()), 0);
        // Idling the main looper runs whatever the listener posted back, so the store is read only
        // after the message was handled.
        shadowOf(Looper.getMainLooper()).idle();
        ChatUserInfo stored = MsgDaoImpl.getInstance().getChatUserInfoList().get(0);
        assertEquals(3, stored.getId());
        assertEquals("晚上好", stored.getContent());
    }
}
