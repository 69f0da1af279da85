package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class UserPageActivityTest {

    @Test
    public void anotherUsersPageShowsHimAndFollowsAsksAndOpensHisPost() throws Exception {
        TestSupport.freshStart();
        String[] him = Accounts.register("阿青", true);
        String post = Accounts.http("POST", "Posts/Create?Content=hello", Accounts.cookie(him[1]));
        Accounts.login(Accounts.register("阿白", false)[1]);

        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class)
                .putExtra("userID", Long.parseLong(him[0])));
        RecyclerView posts = page.findViewById(R.id.recyclerview_history_post);
        ImageView blur = page.findViewById(R.id.img_gaussian_blur);
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 1 && blur.getDrawable() != null);
        assertTrue(TestSupport.screen(page), TestSupport.screen(page).contains("阿青 | 关注： | 0 | 粉丝： | 0 | 颜值： | 1 | 关注 | 向TA提问"));

        page.findViewById(R.id.btn_follow).performClick();
        TestSupport.waitUntil(() -> TestSupport.screen(page).contains("已关注"));
        assertTrue(Accounts.http("GET", "BUUser/" + him[0], UserDaoImpl.getInstance().getCookie()).contains("\"Followed\":true"));

        page.findViewById(R.id.btn_ask_me).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("阿青", ((TextView) ask.findViewById(R.id.tv_be_asked_user_name)).getText().toString());
        ask.dismiss();

        posts.measure(0, 0);
        posts.layout(0, 0, 1000, 2000);
        posts.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(post.contains("\"ID\":" + detail.getLongExtra("postID", 0) + ","));
    }
}
