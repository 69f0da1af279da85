/*
 * Checks the discover tab's hot page. Its banner slides and module rows each open their target
 * screen, and its texts match the backend. page finds the visible child page of DiscoverFragment,
 * row scrolls a row of a given view type into place, and TestSupport.opened describes the screen
 * last started from the home activity. Rows are picked by view type, so the test depends on the
 * type numbers the adapter uses, not on positions.
 */
package net.evvera.android.bu.ui.fragment;

import static org.junit.Assert.*;
import android.app.Activity;
import android.support.v4.app.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.List;
import net.evvera.android.bu.*;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    @Test
    public void discoverTabsShowTheirModulesAndEachTapOpensItsScreen() {
        TestSupport.freshStart();
        TestSupport.storeSession(TestSupport.newUser("发现者", ""));
        Activity main = HomeFeedTest.home();
        main.findViewById(R.id.rb_discover).performClick();
        // The hot page is ready once its visible list holds four rows.
        TestSupport.waitUntil(() -> page(main) != null && page(main).getAdapter().getItemCount() == 4);
        RecyclerView list = page(main);
        // The topic is read straight from the backend so that the expected post id and participant
        // count match what the page loaded.
        JsonObject topic = TestSupport.http("GET", "Layout/TopicPosts?topic=1", null).getAsJsonObject();
        // The expected start of the opened screen for each slide in turn; the web slide is matched
        // only up to url= .
        String[] slides = {"PostDetailActivity postID=101", "UserPageActivity userID=3", "AllTagTopicActivity tagPage=1", "WebViewActivity url="};
        SliderLayout slider = (SliderLayout) row(list, 0).findViewById(R.id.ad1_slider);
        for (int i = 0; i < slides.length; i++) {
            // Switching without animation makes the slide current at once.
            slider.setCurrentPosition(i, false);
            slider.getCurrentSlider().getView().performClick();
            assertTrue(TestSupport.opened(main).startsWith(slides[i]));
        }
        // The row of view type 1 opens the topic page of the list screen.
        row(list, 1).performClick();
        assertEquals("AllTagTopicActivity topicPage=1", TestSupport.opened(main));

        row(list, 50).findViewById(R.id.img_hot_tag_topic_cover1).performClick();
        assertEquals("PostDetailActivity postID=" + topic.getAsJsonArray("CoverPosts").get(0).getAsJsonObject().get("ID"),
                TestSupport.opened(main));
        row(list, 50).findViewById(R.id.btn_go_tag_or_topic_list).performClick();
        assertEquals("AllTagTopicActivity topicPage=1", TestSupport.opened(main));
        row(list, 60).findViewById(R.id.btn_go_tag_or_topic_list).performClick();
        assertEquals("AllTagTopicActivity tagPage=1", TestSupport.opened(main));
        // The hot-topic row's section title, topic title and participant text are joined without
        // separators.
        assertEquals("热门话题夏日街拍" + topic.get("RefCount") + " 人参与", text(row(list, 50)));
        assertTrue(text(row(list, 60)).startsWith("热门标签旅行"));
        assertTrue(TestSupport.screen(main).contains("热门 | 话题"));
    }

    private static String text(View row) {
        // The leading empty string makes the three CharSequences concatenate as text.
        return "" + ((TextView) row.findViewById(R.id.tv_section_title)).getText() + ((TextView) row.findViewById(R.id.tv_tag_or_topic_title)).getText()
                + ((TextView) row.findViewById(R.id.tv_num_of_user)).getText();
    }

    /**
     * Returns the list of whichever child page of DiscoverFragment is built and visible, or null
     * when the tab or page is not there yet.
     */
    private static RecyclerView page(Activity main) {
        Fragment discover = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("DiscoverFragment");
        for (Fragment f : discover == null ? List.<Fragment>of() : discover.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint()) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview_common);
            }
        }
        return null;
    }

    /** The laid-out row of this display type (rows come in answer order). */
    private static View row(RecyclerView list, int displayType) {
        // Uses the first row of the type, scrolls it into view and waits until its holder is
        // bound; no such row fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == displayType) {
                final int position = i;
                list.scrollToPosition(position);
                TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no row of type " + displayType);
    }
}
