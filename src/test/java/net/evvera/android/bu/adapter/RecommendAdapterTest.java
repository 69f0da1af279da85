/*
 * Checks RecommendAdapter and several other post-list adapters. Row layout is built from sections:
 * a banner section takes row 0 and every row after it is a card. Paging calls loadMoreData against
 * the test backend and tracks insert ranges and load-listener calls, including after a failed
 * load. The reused helper fakes a recycled row that still shows an earlier post's pictures and
 * name, binds it, and requires the pictures to be gone.
 */
package net.evvera.android.bu.adapter;

import static org.junit.Assert.*;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import java.util.*;
import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.model.*;
import net.evvera.android.bu.ui.fragment.HomeFeedTest;

@RunWith(RobolectricTestRunner.class)
public class RecommendAdapterTest {

    /**
     * The trailing comma lets it sit before FEED in sections(BANNER + FEED), which wraps its
     * argument in brackets.
     */
    private static final String BANNER = "{\"DisplayType\":0,\"Contents\":[{\"ImagePath\":\"b.png\",\"ForwardParameters\":{}}]},";
    /**
     * Feed section of card type 11, whose cards are fetched from this URI.
     */
    private static final String FEED = "{\"DisplayType\":11,\"ContentRequestURI\":\"Layout/RecommendPosts\"}";

    @Test
    public void aBannerSectionTakesRowZeroAndAllOtherRowsAreCards() {
        TestSupport.freshStart();
        RecommendAdapter adapter = new RecommendAdapter(Robolectric.buildActivity(Activity.class).setup().get(), RecommendAdapter.TYPE_RECOMMEND);
        // (a filter of its own, so that its unanswered requests hold up no other test's: Volley queues equal requests)
        adapter.firstAddData(sections(BANNER + FEED), "types");
        // Before any card loads, the banner alone gives count 1; row 0 is type 0, and rows 1 and 5
        // are both 11, so every row after 0 is a card even past the count.
        assertEquals(List.of(1, 0, 11, 11), List.of(adapter.getItemCount(), adapter.getItemViewType(0), adapter.getItemViewType(1), adapter.getItemViewType(5)));
        adapter.firstAddData(sections(FEED), "types");
        // Without a banner the count is 0 and row 0 is already a card.
        assertEquals(List.of(0, 11), List.of(adapter.getItemCount(), adapter.getItemViewType(0)));
    }

    @Test
    public void loadMoreAsksForTheNextOffsetAppendsWhatCameAndReArmsEvenAfterAFailure() {
        TestSupport.freshStart();
        // Adds 13 posts so that the feed has more than one page to load.
        for (int i = 0; i < 13; i++) {
            HomeFeedTest.post(TestSupport.newUser("翻页", ""), "第" + i + "张", "咖啡");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendAdapter adapter = new RecommendAdapter(activity, RecommendAdapter.TYPE_RECOMMEND);
        List<Section> sections = sections(FEED);
        List<String> inserted = new ArrayList<>();
        // Records each insert as "start+count" to check where pages are appended.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        int[] finished = {0};
        // Counts finished loads; the loops below wait on this count rather than on item counts.
        adapter.setLoadListener(() -> finished[0]++);
        adapter.firstAddData(sections, "");
        TestSupport.waitUntil(() -> adapter.getItemCount() == 10);
        // Two load-more calls, each with the same offset argument 10, and each waits for one more
        // finished load.
        for (int load = 1; load <= 2; load++) {
            adapter.loadMoreData(sections, 10, "");
            final int loads = load;
            TestSupport.waitUntil(() -> finished[0] == loads);
        }
        // The expected authors are every post the backend returns for one 30-post page, fetched
        // directly.
        List<String> expected = HomeFeedTest.authors(TestSupport.http("GET", "Layout/RecommendPosts?pageSize=30&pageIndex=0", null));
        assertEquals(expected, HomeFeedTest.names(new FrameLayout(activity), adapter));
        // The first load appends 10 at 10 and the second the rest at 20, e.g. 27 posts give
        // "20+7".
        assertEquals(List.of("10+10", "20+" + (expected.size() - 20)), inserted);

        // An unknown URI makes the next load fail; the listener must still fire (a third time), a
        // toast must show the server's message, and the count must stay the same.
        sections.get(0).setContentRequestURI("Layout/NoSuchFeed");
        adapter.loadMoreData(sections, 10, "");
        TestSupport.waitUntil(() -> finished[0] == 3);
        assertEquals("找不到接口 /Layout/NoSuchFeed", ShadowToast.getTextOfLatestToast());
        assertEquals(expected.size(), adapter.getItemCount());
    }

    @Test
    public void cardsWithoutContentOrAuthorBindAndAReusedRowDropsTheEarlierCover() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One card with an empty Content object and one bare PostCard, to bind without content or
        // author.
        List<PostCard> cards = List.of(new Gson().fromJson("{\"Content\":{}}", PostCard.class), new PostCard());
        for (String feed : List.of(BANNER + FEED, FEED)) {
            RecommendAdapter adapter = new RecommendAdapter(activity, RecommendAdapter.TYPE_RECOMMEND);
            // The fields are set by reflection, so binding runs with no network.
            ReflectionHelpers.setField(adapter, "sectionList", sections(feed));
            ReflectionHelpers.setField(adapter, "mLoadDatas", cards);
            // First of the two cards: with a banner the count is 3, so 1; without one it is 2, so
            // 0.
            int first = adapter.getItemCount() - 2;
            reused(adapter, first, R.id.img_post_cover);
            // The second card is bound on a fresh type-11 holder; the check is only that binding
            // completes.
            adapter.bindViewHolder(adapter.createViewHolder(new FrameLayout(activity), 11), first + 1);
        }
    }

    @Test
    public void aReusedRowOfTheOtherPostListsDropsTheEarlierPostsPicturesAndName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaterFallSingleAdapter waterFall = new WaterFallSingleAdapter(activity);
        // One waterfall card has a cover with an empty path and an empty author; the other has an
        // author but no cover.
        waterFall.addDatas(List.of(new Gson().fromJson("{\"Content\":{\"CoverMedia\":{\"FilePath\":\"\"},\"Author\":{}}}", PostCard.class),
                new Gson().fromJson("{\"Content\":{\"Author\":{}}}", PostCard.class)));
        NewestHotTagTopicAdapter newest = new NewestHotTagTopicAdapter(activity);
        // Posts with one empty-path media file and with none.
        newest.addDatas(List.of(post("[{\"FilePath\":\"\"}]"), post("[]")));
        for (RecyclerView.Adapter adapter : List.of(waterFall, newest)) {
            for (int i = 0; i < 2; i++) {
                // The name that showed "旧" must be blank after binding, as must both pictures.
                TextView name = reused(adapter, i, R.id.img_post_cover, R.id.img_post_owner_head).findViewById(R.id.tv_post_owner_name);
                assertEquals("", name.getText().toString());
            }
        }
        HistoryPostAdapter history = new HistoryPostAdapter(activity);
        history.addDatas(List.of(post("[]")));
        reused(history, 0, R.id.img_photo_in_post);
    }

    /** Binds a row that showed another post's pictures and name (if it has one) to this position; answers it, the pictures gone. */
    private static View reused(RecyclerView.Adapter adapter, int position, int... pictures) {
        // A fresh holder of the position's own view type stands in for a recycled row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        TextView name = (TextView) row.itemView.findViewById(R.id.tv_post_owner_name);
        // Each listed picture gets a drawable, as if an earlier post had filled it.
        for (int id : pictures) {
            ((ImageView) row.itemView.findViewById(id)).setImageDrawable(new ColorDrawable());
        }
        // Not every row has an owner-name view, so the name is only set where one exists.
        if (name != null) {
            name.setText("旧");
        }
        adapter.bindViewHolder(row, position);
        for (int id : pictures) {
            // After binding, every listed picture must have no drawable.
            assertNull(((ImageView) row.itemView.findViewById(id)).getDrawable());
        }
        return row.itemView;
    }

    private static Post post(String mediaFiles) {
        // Wraps the given media-file JSON with an empty author into a Post.
        return new Gson().fromJson("{\"MediaFiles\":" + mediaFiles + ",\"Author\":{}}", Post.class);
    }

    private static List<Section> sections(String json) {
        // Brackets make the text a JSON array; the TypeToken keeps the List<Section> element type
        // for Gson.
        return new Gson().fromJson("[" + json + "]", new TypeToken<List<Section>>() { }.getType());
    }
}
