/*
 * Tests the home tab's 精选 and 关注 pages against a fresh backend, and holds helpers the other feed
 * tests reuse. home fetches the channels as the app does, starts MainActivity with them and waits
 * for the first cards. list finds a page's post list, and scrollToEnd triggers the next page.
 * names reads the author of each card by binding fresh view holders, and authors reads the same
 * from a backend answer, so the two lists can be compared.
 */
package net.evvera.android.bu.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import static net.evvera.android.bu.TestSupport.*;
import org.robolectric.shadows.ShadowToast;
import java.util.*;
import net.evvera.android.bu.*;
import net.evvera.android.bu.TestSupport.User;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.service.LayoutConfigService;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.widget.FilterTabLayout;

/** The home tab (精选, 关注). Its public static helpers serve the other feed tests too. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void featuredShowsBannerFiltersAndCardsAndAFilterHoldsForTheNextPages() {
        TestSupport.freshStart();
        User poster = newUser("街拍客", "");
        // Eleven street posts from one user and a later travel post from another let the filter
        // test tell the two apart.
        for (int i = 0; i < 11; i++) {
            post(poster, "街角" + i, "街拍");
        }
        User traveller = newUser("旅人", "");
        post(traveller, "远方", "旅行");
        storeSession(poster);
        Activity main = home();
        // Tabs, then the filter tags, then the first card, which belongs to the traveller, who
        // posted last.
        assertTrue(TestSupport.screen(main).contains("精选 | 关注 | 全部 | 旅行 | 美食 | 街拍 | 图片  | 0 | " + traveller.nick));
        SliderLayout banner = (SliderLayout) main.findViewById(R.id.ad1_slider);
        assertTrue(banner.getCurrentSlider().getUrl().endsWith("files/banner-1.png"));
        banner.getCurrentSlider().getView().performClick();
        // Tapping this banner shows its target address in a toast, which ends with the welcome
        // page.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("files/welcome.html"));

        RecyclerView list = list(main, 0);
        // The filter bar is the first child of the first child of the list's parent.
        FilterTabLayout filters = (FilterTabLayout) ((ViewGroup) ((ViewGroup) list.getParent()).getChildAt(0)).getChildAt(0);
        // Child 0 is 全部, so child 3 is the fourth tag, 街拍.
        filters.getChildAt(3).performClick(); // 街拍
        // Polls until the filtered answer has replaced the list and the traveller's card is gone.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11 && !names(list).contains(traveller.nick));
        scrollToEnd(list);
        // The same filter value is sent straight to the backend for page 0 of 20 to get the
        // authors the list should end with.
        List<String> expected = authors(http("GET", "Layout/RecommendPosts?pageSize=20&pageIndex=0&filterValue=street", null));
        // The list holds one row besides the cards, hence 1 + expected.size().
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 + expected.size());
        assertEquals(expected, names(list));
    }

    @Test
    public void featuredCardOpensItsPostAndItsHeartLikesIt() {
        TestSupport.freshStart();
        long postId = post(newUser("贴主", ""), "一张新图", "旅行");
        storeSession(newUser("看客", ""));
        Activity main = home();
        RecyclerView list = list(main, 0);
        // Position 0 is not a card, so position 1 holds the first post.
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(1);
        card.itemView.performClick();
        assertEquals("PostDetailActivity postID=" + postId, opened(main));

        ImageView heart = (ImageView) card.itemView.findViewById(R.id.btn_water_fall_single_like);
        heart.performClick();
        TestSupport.waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_post_like_pink);
        // The like has to reach the backend, not just change the icon.
        assertEquals(1, http("GET", "Posts/" + postId, null).getAsJsonObject().get("LikeCount").getAsInt());
        // Reused for another (not liked) post the row shows the grey heart; back on the liked one, the pink.
        list.getAdapter().onBindViewHolder(card, 2);
        assertEquals(R.drawable.ic_favorite_grey, shadowOf(heart.getDrawable()).getCreatedFromResId());
        list.getAdapter().onBindViewHolder(card, 1);
        assertEquals(R.drawable.ic_post_like_pink, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void followingShowsFollowedUsersPostsAndAppendsEachNextPage() {
        TestSupport.freshStart();
        User poster = newUser("被关注", "");
        // 21 posts with one extra row give 1 + 10 = 11 items on the first page, 21 after the next,
        // then 22 after the last, one-post page.
        for (int i = 0; i < 21; i++) {
            post(poster, "日常" + i, "读书");
        }
        User fan = newUser("粉丝", "");
        // The fan follows the poster through the API, so the 关注 page lists the poster's posts.
        http("POST", "BUUser/" + poster.id + "/follow", fan.cookie);
        storeSession(fan);
        Activity main = home();
        ((ViewPager) main.findViewById(R.id.viewpage_main)).setCurrentItem(1);
        TestSupport.waitUntil(() -> list(main, 1) != null && list(main, 1).getAdapter().getItemCount() == 11);
        RecyclerView list = list(main, 1);
        scrollToEnd(list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 21);
        scrollToEnd(list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        // Every card on the followed page belongs to the one followed user.
        assertEquals(List.of(poster.nick), names(list).stream().distinct().toList());
    }

    @Test
    public void aRestoredHomeScreenHoldsOneHomeTab() {
        TestSupport.freshStart();
        storeSession(newUser("回来", ""));
        // Recreating the built activity restores its fragments; exactly one YanZuFragment must be
        // in the manager afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home().getIntent()).setup().recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof YanZuFragment).count());
    }

    // region helpers (shared with the other feed tests)

    /** Writes a text post as this user; answers its id. */
    public static long post(User user, String title, String tags) {
        // The title is used as the content too, and every value is passed through q before going
        // into the query.
        return http("POST", "Posts/Create?title=" + q(title) + "&Content=" + q(title) + "&tags=" + q(tags), user.cookie)
                .getAsJsonObject().get("ID").getAsLong();
    }

    /** Starts MainActivity as SplashPresenter does, with the channels the app reads, and waits for the first cards. */
    public static Activity home() {
        // The channel request answers through its callback; OnFailure adds nothing, so the wait
        // below keeps seeing an empty list.
        ArrayList<Channel> channels = new ArrayList<>();
        LayoutConfigService.getInstance().getChannel(new WebAccessResponseWrapper<List<Channel>>() {
            @Override
            public void OnSuccess() {
                channels.addAll(getData());
            }

            @Override
            public void OnFailure() {
            }
        });
        TestSupport.waitUntil(() -> !channels.isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putParcelableArrayListExtra("channelList", channels);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // More than one item means at least one card has arrived after the list's first row.
        TestSupport.waitUntil(() -> list(main, 0) != null && list(main, 0).getAdapter().getItemCount() > 1);
        return main;
    }

    /** The post list of the home tab's page (0 精选, 1 关注), or null while it is not built. */
    static RecyclerView list(Activity main, int page) {
        // Picks the YanZuFragment child whose fragmentType argument equals the page and whose view
        // ends in a RecyclerView; null while either is missing.
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("YanZuFragment");
        for (Fragment f : home == null ? List.<Fragment>of() : home.getChildFragmentManager().getFragments()) {
            ViewGroup root = (ViewGroup) f.getView();
            if (f.getArguments().getInt("fragmentType") == page && root != null && root.getChildAt(root.getChildCount() - 1) instanceof RecyclerView) {
                return (RecyclerView) root.getChildAt(root.getChildCount() - 1);
            }
        }
        return null;
    }

    /** Scrolls the list down to its end, as a finger would. */
    static void scrollToEnd(RecyclerView list) {
        // Jumping near the end first and then scrolling a large distance reaches the list's end;
        // the always-true waits sit between the steps so queued main-thread work gets a turn.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        TestSupport.waitUntil(() -> true);
        list.scrollBy(0, 100_000);
        TestSupport.waitUntil(() -> true);
    }

    /** The author shown on each post card of the list, top to bottom. */
    public static List<String> names(ViewGroup parent, RecyclerView.Adapter adapter) {
        // Each position gets a new holder of its view type, so every card is read even when it is
        // not laid out; rows without an owner-name view are skipped and never bound.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_post_owner_name);
            if (name != null) {
                adapter.bindViewHolder(holder, i);
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    public static List<String> names(RecyclerView list) {
        return names(list, list.getAdapter());
    }

    /** The authors of posts or post cards answered by the backend. */
    public static List<String> authors(JsonElement posts) {
        List<String> names = new ArrayList<>();
        for (JsonElement p : posts.getAsJsonArray()) {
            // An item either carries Author itself or wraps its post under Content, and the author
            // is read from whichever holds it.
            JsonObject post = p.getAsJsonObject().has("Author") ? p.getAsJsonObject() : p.getAsJsonObject().getAsJsonObject("Content");
            names.add(post.getAsJsonObject("Author").get("NickName").getAsString());
        }
        return names;
    }

    // endregion
}
