package net.evvera.android.bu.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.WebClient.WebAccess;
import net.evvera.android.bu.component.service.RongIMMsgService;
import net.evvera.android.bu.data.impl.MsgDaoImpl;
import net.evvera.android.bu.model.ChatUserInfo;
import net.evvera.android.bu.ui.activity.LoginActivity;
import net.evvera.android.bu.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    /** Lets the app's requests end within the test (see ui.fragment.MessageFragmentTest). */
    @After
    public void letTheRequestsEnd() {
        Set<?> current = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(WebAccess.class, "requestQueue"), "mCurrentRequests");
        TestSupport.waitUntil(current::isEmpty);
    }

    @Test
    public void theHomeScreenConnectsRongIMAndStoresIncomingMessages() {
        TestSupport.freshStart();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestSupport.nextActivity() instanceof MainActivity);
        assertEquals("2", ShadowLog.getLogsForTag("---RongIM---").get(0).msg); // connected with the stored IMToken of user 2

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RongIMMsgService.class, service).create();
        TextMessage text = new TextMessage("晚上好");
        text.setUserInfo(new UserInfo("3", "城市漫游", Uri.parse("http://127.0.0.1/files/avatar-3.png")));
        RongIMClient.OnReceiveMessageListener listener = ReflectionHelpers.getStaticField(RongIM.class, "sReceiveMessageListener");
        listener.onReceived(new Message(Conversation.ConversationType.PRIVATE, "3", "3", text, System.currentTimeMillis()), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ChatUserInfo stored = MsgDaoImpl.getInstance().getChatUserInfoList().get(0);
        assertEquals(3, stored.getId());
        assertEquals("晚上好", stored.getContent());
    }
}
