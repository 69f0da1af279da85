/*
 * Opens AllTagTopicActivity with either a tagPage or a topicPage id and checks its header and its
 * two NewestHotTagTopicFragment lists, 0 for newest and 1 for hot. Posts and users come from
 * helpers imported from HomeFeedTest and TestSupport. list finds a fragment's RecyclerView by its
 * orderType argument. The tests cover a tag with three posts and a like, a seeded topic, a tag
 * whose only post was deleted, and a recreated topic page.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.*;
import android.view.ViewGroup;
import com.android.volley.RequestQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.ArrayList;
import java.util.List;
import net.evvera.android.bu.*;
import net.evvera.android.bu.TestSupport.User;
import net.evvera.android.bu.ui.fragment.NewestHotTagTopicFragment;
import static net.evvera.android.bu.TestSupport.*;
import static net.evvera.android.bu.ui.fragment.HomeFeedTest.*;

@RunWith(RobolectricTestRunner.class)
public class AllTagTopicActivityTest {

    @Test
    public void tagPageShowsHeaderAndNewestAndHotListsOfTheTag() {
        TestSupport.freshStart();
        // The remainder keeps the tag name short and unique per run, e.g. nanoTime 9123456789012
        // gives 标签 followed by 56789012.
        String tag = "标签" + System.nanoTime() % 100_000_000;
        User a = newUser("甲", "");
        User b = newUser("乙", "");
        long first = post(a, "一", tag);
        post(a, "二", tag);
        post(b, "三", tag);
        // User b likes the first post, so the hot list should rank it above the two unliked posts.
        http("POST", "Posts/" + first + "/Like", b.cookie);
        // The tag id is read back from the first post because the tag was created by posting its
        // name, not by id.
        long tagId = http("GET", "Posts/" + first, null).getAsJsonObject().getAsJsonArray("Tags").get(0).getAsJsonObject().get("ID").getAsLong();

        Activity page = open("tagPage", tagId);
        // Both lists load by request, so the wait polls until the hot list exists and both lists
        // hold all three posts.
        TestSupport.waitUntil(() -> list(page, 1) != null && list(page, 1).getAdapter().getItemCount() == 3
                && list(page, 0).getAdapter().getItemCount() == 3);
        assertEquals(tag, ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        // The row holds three entries for two distinct users, matching the participant count of 3
        // in the header text.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.user_list_layout)).getChildCount());
        // Newest puts the latest post first: b's third post, then a's second and first.
        assertEquals(List.of(b.nick, a.nick, a.nick), names(list(page, 0)));
        // Hot puts the liked post first, a's first post, then b's post and a's second.
        assertEquals(List.of(a.nick, b.nick, a.nick), names(list(page, 1)));
        org.junit.Assert.assertTrue(TestSupport.screen(page).contains("3 人参与 | 最新 | 热门"));

        list(page, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // opened reports the started activity with its extra, so tapping the hot list's first row
        // must open the liked post.
        assertEquals("PostDetailActivity postID=" + first, opened(page));
        page.findViewById(R.id.fab_all_tag_topic).performClick();
        assertEquals("PostActivity", opened(page));
    }

    @Test
    public void topicPageListsTheTopicsPosts() {
        TestSupport.freshStart();
        // The expected authors come straight from the backend's hot listing for topic 3, so the
        // test does not depend on the order of the seed data.
        List<String> expected = authors(http("GET", "Posts/Topic?topicID=3&pageSize=10&pageIndex=0&orderType=1", null));
        Activity page = open("topicPage", 3);
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        TestSupport.waitUntil(() -> list(page, 1) != null && list(page, 1).getAdapter().getItemCount() == expected.size()
                && !TextUtils.isEmpty(toolbar.getTitle())); // the header has its own request
        assertEquals("城市咖啡地图", toolbar.getTitle());
        assertEquals(expected, names(list(page, 1)));
    }

    @Test
    public void aTagWhoseOnlyPostWasDeletedOpensWithEmptyLists() {
        TestSupport.freshStart();
        User a = newUser("甲", "");
        long only = post(a, "一", "标签" + System.nanoTime() % 100_000_000);
        long tagId = http("GET", "Posts/" + only, null).getAsJsonObject().getAsJsonArray("Tags").get(0).getAsJsonObject().get("ID").getAsLong();
        // Deleting the only post leaves the tag with no posts, so both lists must answer empty.
        http("POST", "Posts/" + only + "/delete", a.cookie);
        List<Object> answered = new ArrayList<>();
        // Counting finished requests on the shared queue shows when all three answers are in,
        // since an empty list gives no item count to wait for.
        RequestQueue.RequestFinishedListener<Object> listener = answered::add;
        BUApplication.getRequestQueue().addRequestFinishedListener(listener);
        try {
            Activity page = open("tagPage", tagId);
            TestSupport.waitUntil(() -> answered.size() >= 3); // the header's request and both lists'
            assertEquals(0, list(page, 0).getAdapter().getItemCount());
            assertEquals(0, list(page, 1).getAdapter().getItemCount());
        } finally {
            // The listener is removed in finally because the queue belongs to the application and
            // would keep counting in later tests.
            BUApplication.getRequestQueue().removeRequestFinishedListener(listener);
        }
    }

    @Test
    public void aRecreatedTopicPageLoadsItsListsAgain() {
        TestSupport.freshStart();
        List<String> expected = authors(http("GET", "Posts/Topic?topicID=3&pageSize=10&pageIndex=0&orderType=1", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTagTopicActivity.class).putExtra("topicPage", 3L);
        // recreate tears the activity down and builds it again with the same intent, so the wait
        // shows that the recreated lists load.
        Activity page = Robolectric.buildActivity(AllTagTopicActivity.class, intent).setup().recreate().get();
        TestSupport.waitUntil(() -> list(page, 1) != null && list(page, 1).getAdapter().getItemCount() == expected.size());
    }

    private static Activity open(String key, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTagTopicActivity.class).putExtra(key, id);
        return Robolectric.buildActivity(AllTagTopicActivity.class, intent).setup().get();
    }

    /** The list of the page with this order type (0 最新, 1 热门), or null while it is not built. */
    private static RecyclerView list(Activity page, int orderType) {
        for (Fragment f : ((AllTagTopicActivity) page).getSupportFragmentManager().getFragments()) {
            // A fragment without a view is not built yet, so it is skipped; the caller then sees
            // null and keeps waiting.
            if (f instanceof NewestHotTagTopicFragment && f.getArguments().getInt("orderType") == orderType && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview_newest);
            }
        }
        return null;
    }
}
