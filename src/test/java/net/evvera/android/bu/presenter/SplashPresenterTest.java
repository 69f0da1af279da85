/*
 * Checks that the splash screen signs a stored QQ session in again. The test registers a QQ
 * account on the backend, then seeds the user store with a stale cookie, an old profile, sign-in
 * way 3 and the QQ id. It builds the splash activity and waits until the cookie changes and the
 * main activity is started, then expects the backend's nickname and a fresh cookie.
 */
package net.evvera.android.bu.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.service.LoginRegisterApi;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {

    @Test
    public void aQqSessionSignsInAgainAtStartUpAndKeepsTheNewUserAndCookie() {
        TestSupport.freshStart();
        // The nanosecond suffix gives each run its own open id, so registration does not meet an
        // account made by an earlier run.
        String openId = "QQ" + System.nanoTime();
        TestSupport.probe(p -> LoginRegisterApi.getInstance().registerByThirdParty("qq", openId, "token", "启动用户", true, "", "", p));
        UserDaoImpl dao = UserDaoImpl.getInstance();
        dao.saveCookie("BUSID=stale");
        dao.saveUserInfo("{\"ID\":1,\"NickName\":\"旧的\"}");
        dao.saveSignInWay(3);
        dao.saveQQId(openId);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waiting on the cookie first means the sign-in answer has been stored before the started
        // activity and the profile are checked.
        TestSupport.waitUntil(() -> !dao.getCookie().equals("BUSID=stale"));
        final Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("启动用户", dao.getUserInfo().getNickName());
        assertTrue(dao.getCookie().startsWith("BUSID="));
    }
}
