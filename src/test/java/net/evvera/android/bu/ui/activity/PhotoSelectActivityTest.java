/*
 * Tests the photo picker against a content provider registered under the MediaStore authority; it
 * answers each query with one DATA column listing Images.paths. One test lists two images and
 * checks that the tapped one's path is returned. The other holds the query until the screen is
 * destroyed, then releases it and waits for the cursor to close, so the late answer reaches a
 * screen that no longer exists.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    /** The device's media store: the images of {@link #paths}. */
    public static class Images extends ContentProvider {
        /**
         * Static so each test can set the images before the provider is registered; tests clear it
         * first because it outlives each test.
         */
        static final List<String> paths = new ArrayList<>();
        /** A query waits for hold, and its cursor's close counts closed down. */
        static CountDownLatch hold = new CountDownLatch(0), closed = new CountDownLatch(1);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // Blocking here holds back the query's answer until the test counts hold down.
                hold.await();
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception because query cannot throw the
                // checked one.
                throw new IllegalStateException(e);
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA}) {
                @Override
                public void close() {
                    super.close();
                    closed.countDown();
                }
            };
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listsTheDeviceImagesAtThisDensityAndReturnsTheTappedOnesPath() throws Exception {
        Images.paths.clear();
        Images.paths.add(PostActivityTest.image(RuntimeEnvironment.getApplication(), "p1.png"));
        Images.paths.add(PostActivityTest.image(RuntimeEnvironment.getApplication(), "p2.png"));
        // Registering under MediaStore.AUTHORITY makes the picker's media queries reach Images.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);

        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.recycler_view_get);
        // The query runs off the main thread, which the second test relies on while its query
        // blocks, so the grid fills later and the test waits for both cells.
        TestSupport.waitUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(Images.paths.get(1), shadowOf(select).getResultIntent().getStringExtra("imagePath"));
    }

    @Test
    public void imagesFoundAfterTheScreenIsGoneAreDropped() throws Exception {
        Images.paths.clear();
        // hold is replaced before the screen starts, so its query blocks in the provider until the
        // screen has been destroyed.
        Images.hold = new CountDownLatch(1);
        Images.closed = new CountDownLatch(1);
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        Robolectric.buildActivity(PhotoSelectActivity.class).setup().pause().stop().destroy();
        Images.hold.countDown();
        Images.closed.await(); // the query's answer is on its way to the screen
        // Idling runs the delivery posted after the query; the test passes if dropping the late
        // images raises nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
