/*
 * Drives the login screen through phone login with empty, wrong and right input, through two
 * sign-ins each via QQ, Weibo and WeChat, and through a long press on the logo that switches the
 * server. loginAndWaitForToast types the credentials, clears earlier toasts and waits for the next
 * one. assertOpensHome waits for the main activity with a non-empty channel list and a finishing
 * login screen. The tests share the user store singleton, so each begins with freshStart.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.service.ServiceWhichNeedAccessWebClient;
import net.evvera.android.bu.wxapi.WXEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final UserDaoImpl dao = UserDaoImpl.getInstance();

    @Test
    public void phoneLoginChecksInputShowsTheServerMessageAndOpensHome() {
        TestSupport.freshStart();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Clicking with both fields empty gives the empty-input toast at once, before any request.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());

        assertEquals("手机号或密码错误", loginAndWaitForToast(login, "13800000001", "654321"));
        // A failed login stores no cookie, so the store still reads empty.
        assertEquals("", dao.getCookie());

        assertEquals("登录成功", loginAndWaitForToast(login, "13800000001", "123456"));
        assertTrue(dao.getCookie().startsWith("BUSID="));
        assertEquals("小鹿", dao.getUserInfo().getNickName());
        assertOpensHome(login);
    }

    @Test
    public void qqSignInRegistersFirstThenSignsInAsTheBoundAccount() {
        // The store keeps sign-in way 3 after a QQ sign-in; the Weibo test expects 2 and the
        // WeChat test 1.
        signInTwiceThroughStandIn(R.id.img_btn_qq, 3);
    }

    @Test
    public void weiboSignInRegistersFirstThenSignsInAsTheBoundAccount() {
        signInTwiceThroughStandIn(R.id.img_btn_weibo, 2);
    }

    @Test
    public void weChatSignInHandsTheProfileOnToRegisterFirstThenSignsIn() {
        signInTwiceThroughStandIn(R.id.img_btn_wechat, 1);
        // The nickname comes from the WeChat profile handed on to registration.
        assertEquals("微信好友", dao.getUserInfo().getNickName());
    }

    @Test
    public void longPressOnTheLogoSendsTheNextRequestToTheOtherServer() {
        TestSupport.freshStart();
        // The property holds the production base URL; appending test/ gives the test server's URL,
        // and finally puts the original back.
        String production = System.getProperty("bu.testapi.url");
        System.setProperty("bu.testapi.url", production + "test/");
        try {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // A long press switches the environment and toasts which one is now in use; the next
            // login goes to the test path, which this backend does not serve, so the error names
            // /test/BUUser/Signin.
            login.findViewById(R.id.img_logo).performLongClick();
            assertEquals("切换至测试环境", ShadowToast.getTextOfLatestToast());
            assertEquals("找不到接口 /test/BUUser/Signin", loginAndWaitForToast(login, "13800000002", "123456"));

            // A second long press switches back, and the same login then succeeds.
            login.findViewById(R.id.img_logo).performLongClick();
            assertEquals("切换至生产环境", ShadowToast.getTextOfLatestToast());
            assertEquals("登录成功", loginAndWaitForToast(login, "13800000002", "123456"));
            assertOpensHome(login);
        } finally {
            System.setProperty("bu.testapi.url", production);
            new ServiceWhichNeedAccessWebClient(false);
        }
    }

    private static String loginAndWaitForToast(Activity login, String phone, String password) {
        TestSupport.type(login, R.id.edit_phone, phone);
        TestSupport.type(login, R.id.edit_pwd, password);
        // Resetting first means the wait below sees only the toast from this click, not one left
        // from an earlier step.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Home opens with the channel list, and the login screen goes away. */
    static void assertOpensHome(Activity login) {
        // A one-element array lets the lambda keep the intent it found.
        final Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // channelList must be present and non-empty, so home opens with its channels already
        // loaded.
        assertFalse(next[0].getParcelableArrayListExtra("channelList").isEmpty());
        assertTrue(login.isFinishing());
    }

    /** Signs in twice through the stand-in: first the account is registered, then it is already bound and signs in. */
    private void signInTwiceThroughStandIn(int button, int signInWay) {
        TestSupport.freshStart();
        // Round 0 registers the account and records its id; round 1 must sign in to the same id,
        // which shows the third-party id was bound.
        int firstId = 0;
        for (int round = 0; round < 2; round++) {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(button).performClick();
            // WeChat opens its entry activity and continues from there; the other two buttons
            // start a screen whose result is handed back to login.
            if (button == R.id.img_btn_wechat) {
                assertTrue(TestSupport.nextActivity() instanceof WXEntryActivity);
            } else {
                Intent standIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Activity screen = TestSupport.startActivity(standIn);
                // The result is passed back by hand because Robolectric does not deliver activity
                // results between screens by itself.
                shadowOf(login).receiveResult(standIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
            assertOpensHome(login);
            assertEquals(signInWay, dao.getSignInWay());
            assertTrue(dao.getCookie().startsWith("BUSID="));
            assertTrue(round == 0 || firstId == dao.getUserInfo().getId());
            firstId = dao.getUserInfo().getId();
        }
    }
}
