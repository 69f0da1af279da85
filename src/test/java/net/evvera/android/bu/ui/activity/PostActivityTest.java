/*
 * Robolectric tests of the post-composing screen, checked against a live backend reached through
 * TestSupport's HTTP helpers. Each test resets with freshStart, builds PostActivity, fills it in,
 * and drives the screens it opens for a result, either by running them through answer() or by
 * faking their result intent. Each then taps the finish menu item and checks the toast, the
 * loading dialog and that the activity finishes. Last, it reads the stored post back over HTTP
 * with newestPostOf and tagsOf. putDeviceAt and image prepare the device location and the picture
 * files those screens need.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.evvera.android.bu.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    /**
     * Full happy path. Photos, tags and place are each added through their own child screen before
     * publishing, and the result is then looked up in several backend listings.
     */
    @Test
    public void aPostWithTwoPhotosTwoTagsAndAPlaceIsPublishedAndShownBack() throws Exception {
        TestSupport.freshStart();
        // The returned user id is kept so the stored post can be fetched later from this author's
        // post list.
        long me = storeSession(signIn("13800000001")).id;
        // The location is set before the activity is built, so the place search that runs later
        // works around these coordinates.
        putDeviceAt(39.9087, 116.3975);
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        // The nanoTime suffix makes the title unique, so the title assertion cannot be satisfied
        // by a post left over from an earlier run.
        String title = "周末散步 " + System.nanoTime();
        type(post, R.id.edit_post_title, title);
        type(post, R.id.edit_post_content, "街角的咖啡和晚霞");

        // photos: the "+" tile opens the picker, which answers with two image files
        RecyclerView photos = (RecyclerView) post.findViewById(R.id.recyclerview_post_photos);
        // Before any photo is added, the only row is the add tile, so child 0 is what opens the
        // picker.
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        // The picker must be started with this request code for PostActivity to match the result
        // that comes back.
        assertEquals(10607, picker.requestCode);
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(image(post, "a.png"), image(post, "b.png")));
        // The paths go back under the extra key the activity reads, and the picker is never
        // actually run.
        shadowOf(post).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_string_array_list", paths));
        // Three rows means the two photos plus the add tile.
        TestSupport.waitUntil(() -> photos.getChildCount() == 3);
        ImageView first = (ImageView) photos.getChildAt(0).findViewById(R.id.img_post_photo_item);
        // The row only counts as shown once its thumbnail has been decoded into the ImageView.
        TestSupport.waitUntil(() -> first.getDrawable() != null);

        // tags: two hot tags tapped in AddTagActivity
        post.findViewById(R.id.btn_add_tag).performClick();
        // The tag screen returns its choice as one "tags" extra joined with the full-width comma,
        // so it is split on that same character to get the names.
        String[] tags = answer(post, a -> {
            ViewGroup group = (ViewGroup) a.findViewById(R.id.tag_group);
            TestSupport.waitUntil(() -> group.getChildCount() >= 2);
            group.getChildAt(0).performClick();
            group.getChildAt(1).performClick();
            // The finish item is what makes AddTagActivity finish with a result; answer() asserts
            // that it finished.
            shadowOf(a).clickMenuItem(R.id.menu_finish);
        }).getStringExtra("tags").split("，");
        assertEquals(2, tags.length);
        // Each tag is shown as "# name", and screen() separates neighbouring texts with " | ".
        assertTrue(TestSupport.screen(post).contains("# " + tags[0] + " | # " + tags[1]));

        // place: a POI near the device found in SelectLocationActivity
        post.findViewById(R.id.tv_select_location).performClick();
        // The returned intent is not needed here; the place is checked through what PostActivity
        // displays.
        answer(post, a -> {
            type(a, R.id.edit_search_location, "咖啡");
            RecyclerView pois = (RecyclerView) a.findViewById(R.id.recyclerview_pois);
            TestSupport.waitUntil(() -> pois.getChildCount() > 0);
            // The first hit of the search is taken, and the next assertion expects the backend to
            // return that café name for it.
            pois.getChildAt(0).performClick();
        });
        assertTrue(TestSupport.screen(post).contains("东门咖啡馆"));

        shadowOf(post).clickMenuItem(R.id.menu_finish);
        // The loading dialog must be showing while the upload runs, and must be hidden once the
        // success toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.waitUntil(post::isFinishing);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());

        // stored, and shown back in the author's posts, the home feed, under its tags, with its photos
        JsonObject stored = newestPostOf(me);
        assertEquals(title, stored.get("Title").getAsString());
        assertEquals("东门咖啡馆", stored.getAsJsonObject("Place").get("Name").getAsString());
        assertEquals(Arrays.asList(tags), tagsOf(stored));
        // The trailing comma stops a prefix match. For example, "ID":12, does not match inside the
        // text "ID":123,.
        String id = "\"ID\":" + stored.get("ID").getAsLong() + ",";
        assertTrue(http("GET", "Layout/RecommendPosts?pageIndex=0&pageSize=50", null).toString().contains(id));
        for (String tag : tags) {
            // Each tag's listing must contain the post, so both tags were stored as separate tags
            // and not as one joined string.
            assertTrue(http("GET", "Posts/Tags?pageSize=50&tagsID=" + q(tag), null).toString().contains(id));
        }
        assertEquals(2, stored.getAsJsonArray("MediaFiles").size());
        for (JsonElement file : stored.getAsJsonArray("MediaFiles")) {
            URL url = new URL(file.getAsJsonObject().get("FilePath").getAsString());
            // Every stored file URL is fetched and must answer with an image content type, proving
            // both photos were uploaded.
            assertTrue(url.openConnection().getContentType().startsWith("image/"));
        }
    }

    /**
     * One screen, two publish attempts: the first without a session, the second after signing in,
     * with no tag or place chosen either time.
     */
    @Test
    public void aFailedPublishShowsTheServerMessageAndStaysAndNoTagOrPlaceSendsEmptyValues() throws Exception {
        TestSupport.freshStart();
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        type(post, R.id.edit_post_content, "没有标签也没有地点");
        // No session is stored after freshStart, so this publish is refused; the toast carries the
        // backend's message.
        shadowOf(post).clickMenuItem(R.id.menu_finish);
        TestSupport.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed publish must hide the dialog and leave the screen open, so the same activity
        // can try again.
        assertFalse(post.isFinishing());

        // The session is stored only now, and the same activity publishes again without being
        // rebuilt.
        long me = storeSession(signIn("13800000003")).id;
        shadowOf(post).clickMenuItem(R.id.menu_finish);
        TestSupport.waitUntil(post::isFinishing);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = newestPostOf(me);
        assertEquals("没有标签也没有地点", stored.get("Content").getAsString());
        assertTrue(tagsOf(stored).isEmpty());
        // With no place chosen, the backend records no place, and the Tags array is empty.
        assertFalse(stored.get("HasPlace").getAsBoolean());
    }

    /**
     * Tag results are merged across several answers. Duplicates are listed once, the spaces after
     * separators are dropped, and tapping a tag removes it.
     */
    @Test
    public void returnedTagsAreListedOnceATapRemovesOneAndTheRestAreSentJoined() throws Exception {
        TestSupport.freshStart();
        long me = storeSession(signIn("13800000002")).id;
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        type(post, R.id.edit_post_content, "标签");
        // Tracing the merge: "旅行，美食" then "美食， 街拍" should give 旅行, 美食, 街拍. The second 美食 is
        // dropped and the leading space of 街拍 is ignored.
        for (String answer : new String[]{"旅行，美食", "美食， 街拍"}) {
            post.findViewById(R.id.btn_add_tag).performClick();
            // The tag screen is not run here; only its result intent is faked.
            shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("tags", answer));
        }
        TestSupport.waitUntil(() -> TestSupport.screen(post).contains("# 旅行 | # 美食 | # 街拍 | 选择位置"));
        ((RecyclerView) post.findViewById(R.id.recyclerview_post_tags)).getChildAt(1).performClick();
        TestSupport.waitUntil(() -> TestSupport.screen(post).contains("# 旅行 | # 街拍 | 选择位置"));

        shadowOf(post).clickMenuItem(R.id.menu_finish);
        TestSupport.waitUntil(post::isFinishing);
        // The remaining tags are sent in their displayed order.
        assertEquals(Arrays.asList("旅行", "街拍"), tagsOf(newestPostOf(me)));
    }

    /** Brings up the screen the caller started for a result, lets it act, and hands its answer back. */
    static Intent answer(Activity caller, Consumer<Activity> screen) {
        // This takes the most recent start-for-result, so the caller must have tapped whatever
        // starts the screen just before calling.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity next = TestSupport.startActivity(started.intent);
        screen.accept(next);
        // A screen that has not finished has set no final result, so the test stops here rather
        // than hand back a partial answer.
        assertTrue(next.isFinishing());
        Intent result = shadowOf(next).getResultIntent();
        // The original request intent is passed back, so the caller matches the result to its own
        // request.
        shadowOf(caller).receiveResult(started.intent, shadowOf(next).getResultCode(), result);
        // The condition is already true, so whatever this call adds comes from waitUntil itself
        // and not from any screen reaching a state.
        TestSupport.waitUntil(() -> true);
        return result;
    }

    private static JsonObject newestPostOf(long user) {
        // Page 0 with page size 1 is read as the user's newest post; get(0) throws if the user has
        // no posts.
        return http("GET", "BUUser/" + user + "/Posts?pageIndex=0&pageSize=1", null).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static ArrayList<String> tagsOf(JsonObject post) {
        ArrayList<String> names = new ArrayList<>();
        // Only each tag's DisplayContent is kept, in the array's order, so callers can compare it
        // with an ordered list.
        post.getAsJsonArray("Tags").forEach(t -> names.add(t.getAsJsonObject().get("DisplayContent").getAsString()));
        return names;
    }

    /** Gives the device a last known GPS location. */
    static void putDeviceAt(double latitude, double longitude) {
        // The location permission is granted first, so the app may read the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The time is set to now so the fix is not stale.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** A real 64×48 PNG file in the app's cache dir; answers its path. */
    static String image(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        // A blank RGB image is written with ImageIO, which runs on the test JVM, so the picker
        // result points at a file that really decodes.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }
}
