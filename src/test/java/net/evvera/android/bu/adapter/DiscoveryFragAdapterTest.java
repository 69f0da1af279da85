package net.evvera.android.bu.adapter;

import static org.junit.Assert.*;
import android.app.Activity;
import android.support.v7.widget.*;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.*;
import java.util.function.Function;
import net.evvera.android.bu.*;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.*;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragAdapterTest {

    @Test
    public void eachForwardTypeOpensItsScreenAndOtherTypesNothing() {
        TestSupport.freshStart();
        // Paired by index with opened: 2 is post detail, 3 a user page, 4 a web view on Url, 8 a
        // tag page, 10 a topic page, and 9 opens nothing (null).
        int[] types = {2, 3, 4, 8, 10, 9};
        String[] opened = {"PostDetailActivity postID=7", "UserPageActivity userID=7", "WebViewActivity url=http://h/p",
                "AllTagTopicActivity tagPage=7", "AllTagTopicActivity topicPage=7", null};
        // One display-type-1 row per forward type, none of which needs sign-in.
        RecyclerView list = list(1, types, false);
        for (int i = 0; i < types.length; i++) {
            final int position = i;
            // Scrolling first makes rows below the screen get bound, and the test waits until the
            // holder exists before clicking it.
            list.scrollToPosition(position);
            TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertEquals(opened[i], TestSupport.opened((Activity) list.getContext()));
        }
    }

    @Test
    public void aSlideThatNeedsSignInOpensItsScreenOnlyWhenSignedIn() {
        TestSupport.freshStart();
        // A stored session makes the first slide click count as signed in.
        TestSupport.storeSession(TestSupport.newUser("滑块", ""));
        // A single display-type-0 row, the one holding the ad1_slider, with ForwardType 3 and
        // sign-in required.
        RecyclerView list = list(0, new int[] {3}, true);
        SliderLayout slider = (SliderLayout) list.getChildAt(0).findViewById(R.id.ad1_slider);
        slider.getCurrentSlider().getView().performClick();
        assertEquals("UserPageActivity userID=7", TestSupport.opened((Activity) list.getContext()));

        // Erasing the user signs out, so the same click must now open LoginActivity and finish the
        // current activity.
        UserDaoImpl.getInstance().eraseUserInfo();
        slider.getCurrentSlider().getView().performClick();
        assertEquals("LoginActivity", TestSupport.opened((Activity) list.getContext()));
        assertTrue(((Activity) list.getContext()).isFinishing());
    }

    @Test
    public void aHotTopicCoverShowsItsPostsPicture() {
        TestSupport.freshStart();
        // The post's only media file points at the test backend's banner image, so the cover has
        // something real to load.
        RecyclerView list = shown(HotTopic1PhotoAdapter::new);
        ((HotTopic1PhotoAdapter) list.getAdapter()).addDatas(List.of(new Gson().fromJson("{\"MediaFiles\":[{\"FilePath\":\"" + TestSupport.backend().baseUrl() + "files/banner-1.png\"}]}", Post.class)));
        // The picture counts as shown once the single row's cover ImageView holds a drawable.
        TestSupport.waitUntil(() -> list.getChildCount() == 1
                && ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.img_tag_or_topic_cover)).getDrawable() != null);
    }

    /** A shown list with one row of this display type per forward type. */
    private static RecyclerView list(int displayType, int[] forwardTypes, boolean needSignIn) {
        RecyclerView list = shown(DiscoveryFragAdapter::new);
        DiscoveryFragAdapter adapter = (DiscoveryFragAdapter) list.getAdapter();
        List<ModuleParams> rows = new ArrayList<>();
        for (int type : forwardTypes) {
            ModuleParams row = new ModuleParams();
            row.DisplayType = displayType;
            row.Content = List.of(new Gson().fromJson("{\"ImagePath\":\"http://h/i.png\",\"CanForward\":true,\"ForwardType\":" + type
                    + ",\"ForwardNeedSignin\":" + needSignIn + ",\"ForwardParameters\":{\"ID\":7,\"Url\":\"http://h/p\"}}", Content.class));
            rows.add(row);
        }
        adapter.addDatas(rows);
        // Waits for the first layout pass so the caller has child views to find.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** A list shown in an activity, with the adapter made for that activity. */
    private static RecyclerView shown(Function<Activity, RecyclerView.Adapter> adapter) {
        // setup() takes the activity through create, start and resume, so the content view set
        // below can lay out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The factory is called with the activity, e.g. DiscoveryFragAdapter::new.
        list.setAdapter(adapter.apply(activity));
        return list;
    }
}
