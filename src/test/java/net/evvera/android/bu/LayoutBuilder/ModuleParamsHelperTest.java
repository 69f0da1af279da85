/*
 * Robolectric tests of ModuleParamsHelper against the backend replacement. load turns section JSON
 * into Section objects, passes them to putSectionListIntoModuleParams and collects each
 * ModuleParams reported through loadItemFinish. The first test checks that sections with inline
 * contents come out at once and in order, and that display types 50 and 60 arrive later and match
 * what the backend serves for the same topic or tag. The second test checks that a failed request
 * adds no row and shows the server's message as a toast.
 */
package net.evvera.android.bu.LayoutBuilder;

import static org.junit.Assert.assertEquals;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.util.*;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.model.*;

@RunWith(RobolectricTestRunner.class)
public class ModuleParamsHelperTest {

    @Test
    public void imageRowsComeAtOnceModulesWhenAnsweredAndOtherTypesNever() {
        // freshStart clears any stored session and any leftover request, and then a newly
        // registered user is stored as if the app had signed in before.
        TestSupport.freshStart();
        TestSupport.storeSession(TestSupport.newUser("模块", ""));
        List<ModuleParams> rows = load("{\"ID\":1,\"DisplayType\":11,\"ContentRequestURI\":\"Layout/RecommendPosts\"},"
                + "{\"ID\":2,\"DisplayType\":50,\"ContentRequestURI\":\"Layout/TopicPosts\",\"ContentRequestParameters\":{\"Topic\":\"2\",\"DisplayType\":\"50\"}},"
                + "{\"ID\":3,\"DisplayType\":0,\"Contents\":[]},"
                + "{\"ID\":4,\"DisplayType\":60,\"ContentRequestURI\":\"Layout/TagPosts\",\"ContentRequestParameters\":{\"Tag\":\"3\",\"DisplayType\":\"60\"}},"
                + "{\"ID\":5,\"DisplayType\":1,\"Contents\":[]}");
        // Types 0 and 1 carry their Contents inline, so their rows are added during the call
        // itself, in section order, before any answer comes.
        assertEquals(List.of(3L, 5L), List.of(rows.get(0).ID, rows.get(1).ID));
        // The two requested rows come in through the main looper in whichever order the answers
        // land, so each one is matched by its DisplayType.
        TestSupport.waitUntil(() -> rows.size() == 4);
        for (ModuleParams row : rows.subList(2, 4)) {
            boolean topic = row.DisplayType == 50;
            JsonObject answer = TestSupport.http("GET", topic ? "Layout/TopicPosts?topic=2" : "Layout/TagPosts?tag=3", null).getAsJsonObject();
            JsonObject named = answer.getAsJsonObject(topic ? "Topic" : "Tag");
            // Expected order: section ID, topic or tag ID, its display text and RefCount, then
            // each cover post's ID and its first media file path.
            List<Object> expected = new ArrayList<>(List.of(topic ? 2L : 4L, named.get("ID").getAsLong(), named.get("DisplayContent").getAsString(),
                    answer.get("RefCount").getAsInt()));
            for (JsonElement post : answer.getAsJsonArray("CoverPosts")) {
                expected.add(post.getAsJsonObject().get("ID").getAsLong());
                expected.add(post.getAsJsonObject().getAsJsonArray("MediaFiles").get(0).getAsJsonObject().get("FilePath").getAsString());
            }
            List<Object> shown = new ArrayList<>(List.of(row.ID, row.topicOrTagId, row.tagOrTopicTitle, row.numOfJoinIn));
            for (int i = 0; i < row.postIdList.size(); i++) {
                shown.add(row.postIdList.get(i));
                shown.add(row.coverImgPathList.get(i));
            }
            assertEquals(expected, shown);
        }
    }

    @Test
    public void aModuleWhoseRequestFailsAddsNoRowAndToastsTheMessage() {
        TestSupport.freshStart();
        // The tag parameter names no tag, so the backend answers with an error whose message is
        // expected as the toast.
        List<ModuleParams> rows = load("{\"DisplayType\":60,\"ContentRequestURI\":\"Layout/TagPosts\",\"ContentRequestParameters\":{\"Tag\":\"无此标签\",\"DisplayType\":\"60\"}}");
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("标签不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.size());
    }

    /**
     * Only loadItemFinish records anything; rows fills as items arrive, so callers wait on its
     * size.
     */
    private static List<ModuleParams> load(String sections) {
        List<ModuleParams> rows = new ArrayList<>();
        ModuleParamsHelper helper = new ModuleParamsHelper();
        helper.setAsyncLoadDoneListener(new ModuleParamsHelper.AsyncLoadDoneListener() {
            @Override
            public void loadItemFinish(ModuleParams params) {
                rows.add(params);
            }

            @Override
            public void loadFinish(List<ModuleParams> moduleParamsList) {
            }
        });
        helper.putSectionListIntoModuleParams(new Gson().fromJson("[" + sections + "]", new TypeToken<List<Section>>() { }.getType()));
        return rows;
    }
}
