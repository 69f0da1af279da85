/*
 * Checks where the launcher screen goes. Without a stored session it opens login and finishes.
 * With one it opens the home screen, passing the channel list as the channelList extra. The second
 * test then waits for the home feed to fill and taps the post button to reach the post-writing
 * screen.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.model.Channel;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withNoStoredSessionTheLauncherOpensLogin() {
        TestSupport.freshStart();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // nextActivity gives the screen the splash started.
        Activity next = TestSupport.nextActivity();
        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAStoredSessionTheLauncherOpensHomeWithTheChannels() {
        TestSupport.freshStart();
        // A session is stored before the launcher runs, so the launcher finds it on start.
        TestSupport.storeSession(TestSupport.signIn("13800000002"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Activity main = TestSupport.nextActivity();
        assertTrue(main instanceof MainActivity);
        // The channels arrive in backend order: the home channel first, with its display title,
        // then the hot discover channel by name.
        ArrayList<Channel> channels = main.getIntent().getParcelableArrayListExtra("channelList");
        assertEquals(3, channels.size());
        assertEquals("精选", channels.get(0).getDisplayTitle());
        assertEquals("发现-热门", channels.get(1).getName());

        // The home tab shows the home channel: its filters, then its feed of post cards.
        TestSupport.waitUntil(() -> {
            RecyclerView list = findList(main);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
        });
        // The screen text is passed as the message so that a failure shows what was actually on
        // screen.
        assertTrue(TestSupport.screen(main), TestSupport.screen(main).contains("全部"));

        // Its post button opens the post-writing screen.
        main.findViewById(R.id.btn_post).performClick();
        assertTrue(TestSupport.nextActivity() instanceof PostActivity);
    }

    /**
     * Returns the first RecyclerView among the container's direct children, or null when the
     * container or such a child is not there yet.
     */
    private static RecyclerView findList(Activity main) {
        android.view.ViewGroup container = (android.view.ViewGroup) main.findViewById(R.id.linearlayout_container);
        if (container == null) {
            return null;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) container.getChildAt(i);
            }
        }
        return null;
    }
}
