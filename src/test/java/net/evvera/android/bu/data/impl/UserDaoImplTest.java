/*
 * Exercises the user store singleton under Robolectric. One test checks that a second saved
 * profile replaces the first, and that erasing the user also clears the cookie and the environment
 * flag. One checks that a saved password is read back changed. One checks that the head image and
 * its blurred copy are saved and erased as a pair.
 */
package net.evvera.android.bu.data.impl;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDaoImplTest {

    /**
     * The store is a singleton, so state written by one test is visible to the next unless a test
     * erases it first; the head-image test erases before its first read for that reason.
     */
    private final UserDaoImpl dao = UserDaoImpl.getInstance();

    @Test
    public void theStoredUserIsReplacedAndTheEraseClearsTheWholeSession() {
        dao.saveUserInfo("{\"ID\":7,\"NickName\":\"甲\",\"IsMale\":true,\"Brithday\":\"1990-02-03T00:00:00\"}");
        dao.saveUserInfo("{\"ID\":8,\"NickName\":\"乙\"}");
        dao.saveCookie("BUSID=1");
        dao.setDebugEnvironment(true);
        assertEquals(8, dao.getUserInfo().getId());
        assertEquals("乙", dao.getUserInfo().getNickName());
        // The second JSON has no IsMale field, so false here shows the first user's true did not
        // carry over into the replacement.
        assertFalse(dao.getUserInfo().isMale());

        assertTrue(dao.eraseUserInfo());
        assertNull(dao.getUserInfo());
        assertEquals("", dao.getCookie());
        assertFalse(dao.getCurrentEnvironment());
    }

    @Test
    public void theSavedPasswordIsNotKeptAsItIs() {
        dao.savePassWord("abc123");
        assertNotEquals("abc123", dao.getPassWord());
    }

    @Test
    public void theHeadAndItsBlurAreStoredAndErasedTogether() {
        assertTrue(dao.eraseUserHeadImg());
        assertNull(dao.getUserHeadImg());
        // A null bitmap is refused with false rather than stored.
        assertFalse(dao.saveUserHeadImg(null));
        assertTrue(dao.saveUserHeadImg(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(dao.saveUserHeadBluredImg(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)));
        assertEquals(6, dao.getUserHeadImg().getWidth());
        assertEquals(3, dao.getUserHeadBluredImg().getWidth());

        assertTrue(dao.eraseUserHeadImg());
        assertNull(dao.getUserHeadImg());
        assertNull(dao.getUserHeadBluredImg());
    }
}
