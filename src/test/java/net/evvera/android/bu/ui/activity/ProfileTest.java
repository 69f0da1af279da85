/*
 * Tests the other-user page, the own photo page, logout and profile editing, each against a live
 * backend and the UserDaoImpl session store. The public static helpers register users with a sex
 * and birthday, write single-colour PNG files into the cache dir, and answer a PickPhotoActivity
 * request with those paths. Other test classes use them too. Each test resets with freshStart,
 * registers and logs in, starts a screen and waits for its text or images to load. It then taps
 * through and checks the backend over HTTP, the started intents, and what UserDaoImpl holds.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.*;
import static net.evvera.android.bu.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.crosswall.photo.pick.PickPhotoActivity;
import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.TestSupport.User;
import net.evvera.android.bu.data.impl.UserDaoImpl;

/** Profile screens; the static helpers (profile users, photos and the picker) serve the ability, wallet and my-page tests too. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A user made through the backend's HTTP API, born 1990-02-03. */
    public static User register(String nickName, boolean male) {
        // The extra query text carries the sex and birthday into the registration call.
        return TestSupport.newUser(nickName, "&isMale=" + male + "&birthday=1990-02-03");
    }

    /** A picture file of one colour, as the photo picker returns it. */
    public static String photo(int color) throws Exception {
        // A 200×200 bitmap filled with one colour, so the avatar tests can recognise it later by
        // its centre pixel.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // createTempFile gives each call its own file name, so several photos in one test do not
        // overwrite each other.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect, and the colour is kept
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the photo picker that activity opened. */
    public static void pick(Activity activity, String... paths) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker must be PickPhotoActivity; the paths go back under the extra key that
        // activity's callers read.
        assertEquals(PickPhotoActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_string_array_list", new ArrayList<>(Arrays.asList(paths))));
    }

    private static Activity openMyPhotoPage() {
        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), MyPhotoPageActivity.class));
        // The blurred background image is set once the page has loaded the user, so it serves as
        // the ready signal.
        TestSupport.waitUntil(() -> ((ImageView) page.findViewById(R.id.rl_gaussian_blur)).getDrawable() != null);
        return page;
    }

    private static View firstRow(RecyclerView list) {
        // Without measure and layout the RecyclerView has no child views yet, and getChildAt(0)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private static boolean blue(Bitmap bitmap) {
        // Only the centre pixel is tested, and loose bounds allow for scaling or blurring.
        // Color.BLUE itself is blue 255, red 0, green 0.
        int p = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60;
    }

    /**
     * Viewing another user: the header counts, following, the ask dialog, and opening his single
     * post.
     */
    @Test
    public void anotherUsersPageShowsHimAndFollowsAsksAndOpensHisPost() throws Exception {
        TestSupport.freshStart();
        User him = register("阿青", true);
        JsonObject post = call("POST", "Posts/Create?Content=hello", him.cookie);
        login(register("阿白", false).phone);

        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class)
                .putExtra("userID", him.id));
        RecyclerView posts = page.findViewById(R.id.recyclerview_history_post);
        ImageView blur = page.findViewById(R.id.img_gaussian_blur);
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 1 && blur.getDrawable() != null);
        // A new user shows zero follows and fans and a score of 1, and the buttons offer follow
        // and ask.
        assertTrue(TestSupport.screen(page), TestSupport.screen(page).contains("阿青 | 关注： | 0 | 粉丝： | 0 | 颜值： | 1 | 关注 | 向TA提问"));

        page.findViewById(R.id.btn_follow).performClick();
        TestSupport.waitUntil(() -> TestSupport.screen(page).contains("已关注"));
        // The backend, read with the viewer's cookie from UserDaoImpl, must now report Followed as
        // true.
        assertTrue(call("GET", "BUUser/" + him.id, UserDaoImpl.getInstance().getCookie()).toString().contains("\"Followed\":true"));

        page.findViewById(R.id.btn_ask_me).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("阿青", ((TextView) ask.findViewById(R.id.tv_be_asked_user_name)).getText().toString());
        // The dialog is dismissed so it does not stay on top of the page for the taps that follow.
        ask.dismiss();

        firstRow(posts).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent's postID is matched against the create reply, with the trailing comma
        // blocking prefix matches.
        assertTrue(post.toString().contains("\"ID\":" + detail.getLongExtra("postID", 0) + ","));
    }

    @Test
    public void aFailedFollowShowsWhyAndTheButtonStaysAtFollow() {
        TestSupport.freshStart();
        User me = register("阿绿", true);
        login(me.phone);
        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class)
                .putExtra("userID", me.id));
        TestSupport.waitUntil(() -> TestSupport.screen(page).contains("阿绿"));
        // The page is the user's own, so following is refused with a toast.
        page.findViewById(R.id.btn_follow).performClick();
        TestSupport.waitUntil(() -> "不能执行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.screen(page), TestSupport.screen(page).contains("颜值： | 1 | 关注 | 向TA提问"));
        // Tag 1 is the not-followed state, and the failed follow leaves it there.
        assertEquals(1, page.findViewById(R.id.btn_follow).getTag());
    }

    @Test
    public void aFollowTapBeforeThePageHasLoadedDoesNothing() {
        TestSupport.freshStart();
        // No user has this id, so loading fails, and the first toast marks that the load attempt
        // is over.
        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class)
                .putExtra("userID", 999_999_999L));
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        page.findViewById(R.id.btn_follow).performClick();
        assertEquals("关注", ((TextView) page.findViewById(R.id.btn_follow)).getText().toString());
    }

    @Test
    public void myPhotoPageShowsMeAndMyPostsDeletesOneAfterConfirmingAndOpensEdit() throws Exception {
        TestSupport.freshStart();
        User me = register("阿紫", false);
        http("POST", "Posts/Create?Content=first", me.cookie);
        // Only the second post's ID is kept, since it is the one expected in the first row.
        String newest = http("POST", "Posts/Create?Content=second", me.cookie).getAsJsonObject().get("ID").getAsString();
        login(me.phone);

        Activity page = openMyPhotoPage();
        RecyclerView posts = page.findViewById(R.id.recyclerview_history_post);
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.screen(page), TestSupport.screen(page).contains("阿紫 | 编辑资料 | 关注： | 0 | 粉丝： | 0 | 颜值： | 1 | 退出登录"));

        // Deleting takes three taps: the row's delete button, the delete entry in the dialog it
        // opens, then the positive button of the confirmation alert.
        firstRow(posts).findViewById(R.id.btn_delete_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_post).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The backend list no longer has the deleted ID, so the first row held the newest post.
        assertFalse(call("GET", "BUUser/" + me.id + "/Posts", null).toString().contains("\"ID\":" + newest + ","));

        page.findViewById(R.id.btn_edit).performClick();
        // opened() is compared with the simple class name of the screen that was started.
        assertEquals("MyInfoEditActivity", opened(page));
    }

    @Test
    public void everyLogoutErasesTheSessionAndHeadsAndClosesTheLiveHomeScreen() throws Exception {
        TestSupport.freshStart();
        String phone = register("阿蓝", true).phone;
        // Logging in and out twice checks that a second session is also fully erased, and that the
        // new home screen closes as well.
        for (int i = 0; i < 2; i++) {
            MainActivity main = login(phone).get();
            Activity page = openMyPhotoPage();
            assertNotNull(UserDaoImpl.getInstance().getUserHeadImg());

            page.findViewById(R.id.btn_logout).performClick();
            assertEquals("登出成功!", ShadowToast.getTextOfLatestToast());
            assertEquals("LoginActivity", opened(page));
            // Both the photo page and the home screen from this login must be finishing.
            assertTrue("home screen of login " + i, page.isFinishing() && main.isFinishing());
            UserDaoImpl dao = UserDaoImpl.getInstance();
            // All four session values are read after logout and joined into one string, so a
            // single assertion covers them.
            assertEquals("null  null null", dao.getUserInfo() + " " + dao.getCookie() + " " + dao.getUserHeadImg() + " " + dao.getUserHeadBluredImg());
        }
    }

    @Test
    public void editShowsMeWithoutACachedHeadAndANewAvatarIsUploadedStoredShownAndBlurred() throws Exception {
        TestSupport.freshStart();
        User me = register("阿橙", true);
        login(me.phone);
        // The user record before the avatar change, to compare against afterwards.
        JsonObject oldUser = call("GET", "BUUser/" + me.id, null);

        Activity edit = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), MyInfoEditActivity.class));
        ImageView head = edit.findViewById(R.id.img_user_head);
        // the layout's launcher picture (a BitmapDrawable) gives way to Glide's drawable of the avatar
        TestSupport.waitUntil(() -> !(head.getDrawable() instanceof BitmapDrawable));
        assertTrue(TestSupport.screen(edit), TestSupport.screen(edit).contains("阿橙 | 性别 | 男 | 生日 | 1990-02-03"));

        openMyPhotoPage(); // caches the old head and its blur
        head.performClick();
        // Tapping the head opens the picker, which answers with a blue picture.
        pick(edit, photo(Color.BLUE));
        TestSupport.waitUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cached head bitmap must already be the new blue picture when the success toast
        // shows.
        assertTrue(blue(UserDaoImpl.getInstance().getUserHeadImg()));
        TestSupport.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && blue(((BitmapDrawable) head.getDrawable()).getBitmap()));
        // The backend record differs from the one read before the change, so the new avatar
        // reached the server.
        assertNotEquals(oldUser, call("GET", "BUUser/" + me.id, null));

        Activity page = openMyPhotoPage();
        // A reopened photo page must show the blurred background made from the new blue head, not
        // the old one cached earlier.
        assertTrue(blue(((BitmapDrawable) ((ImageView) page.findViewById(R.id.rl_gaussian_blur)).getDrawable()).getBitmap()));
    }
}
