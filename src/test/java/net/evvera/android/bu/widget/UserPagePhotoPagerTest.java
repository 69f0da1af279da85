/*
 * Puts a UserPagePhotoPager into a bare Activity and feeds it one backend image URL twice,
 * checking that the inner ViewPager lays out a page with a width. After the data is set again and
 * item 3 is selected, exactly two child pages must remain.
 */
package net.evvera.android.bu.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class UserPagePhotoPagerTest {

    @Test
    public void theAlbumShowsSizedPhotosAndSwipedAwayPhotosLeaveEvenAfterNewData() {
        TestSupport.freshStart();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserPagePhotoPager album = new UserPagePhotoPager(activity);
        activity.setContentView(album);
        // The image is served by the test backend, so its URL is built from the backend's base
        // URL.
        String photo = TestSupport.backend().baseUrl() + "files/banner-1.png";
        album.setDatas(List.of(photo, photo));
        idle();
        // The ViewPager is expected to be the pager's first child.
        ViewPager pages = (ViewPager) album.getChildAt(0);
        assertTrue(pages.getChildCount() > 0 && pages.getChildAt(0).getWidth() > 0);

        album.setDatas(List.of(photo, photo));
        // Passing false jumps without animation, so the following idle is enough for the pager to
        // settle.
        pages.setCurrentItem(3, false);
        idle();
        assertEquals(2, pages.getChildCount());
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock forward 200 ms and runs the tasks that fall
        // due, such as posted layout and image work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
