package net.evvera.android.bu.ui.activity;

import android.app.Activity;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.ui.fragment.HomeFeedTest;

@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {

    @Test
    public void hotTagsAreShownInTheServersOrder() {
        TestSupport.freshStart();
        HomeFeedTest.signIn(HomeFeedTest.newUser("打标签"));
        StringBuilder expected = new StringBuilder();
        for (JsonElement tag : HomeFeedTest.http("GET", "Tags/Hot?count=100", null).getAsJsonArray()) {
            expected.append(" | ").append(tag.getAsJsonObject().get("DisplayContent").getAsString());
        }
        Activity activity = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        TestSupport.waitUntil(() -> TestSupport.screen(activity).contains(expected));
    }
}
