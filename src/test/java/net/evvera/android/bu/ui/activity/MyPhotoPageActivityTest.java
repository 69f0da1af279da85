package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoPageActivityTest {

    static Activity openMyPhotoPage() {
        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), MyPhotoPageActivity.class));
        TestSupport.waitUntil(() -> ((ImageView) page.findViewById(R.id.rl_gaussian_blur)).getDrawable() != null);
        return page;
    }

    @Test
    public void myPhotoPageShowsMeAndMyPostsDeletesOneAfterConfirmingAndOpensEdit() throws Exception {
        TestSupport.freshStart();
        String[] me = Accounts.register("阿紫", false);
        String cookie = Accounts.cookie(me[1]);
        Accounts.http("POST", "Posts/Create?Content=first", cookie);
        long newest = new JSONObject(Accounts.http("POST", "Posts/Create?Content=second", cookie)).getJSONObject("Content").getLong("ID");
        Accounts.login(me[1]);

        Activity page = openMyPhotoPage();
        RecyclerView posts = page.findViewById(R.id.recyclerview_history_post);
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.screen(page), TestSupport.screen(page).contains("阿紫 | 编辑资料 | 关注： | 0 | 粉丝： | 0 | 颜值： | 1 | 退出登录"));

        posts.measure(0, 0);
        posts.layout(0, 0, 1000, 2000);
        posts.getChildAt(0).findViewById(R.id.btn_delete_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_post).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Accounts.http("GET", "BUUser/" + me[0] + "/Posts", null).contains("\"ID\":" + newest + ","));

        page.findViewById(R.id.btn_edit).performClick();
        assertEquals(MyInfoEditActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyLogoutErasesTheSessionAndHeadsAndClosesTheLiveHomeScreen() throws Exception {
        TestSupport.freshStart();
        String phone = Accounts.register("阿蓝", true)[1];
        for (int i = 0; i < 2; i++) {
            MainActivity main = Accounts.login(phone);
            Activity page = openMyPhotoPage();
            assertTrue(UserDaoImpl.getInstance().getUserHeadBluredImg() != null);

            page.findViewById(R.id.btn_logout).performClick();
            assertEquals("登出成功!", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.isFinishing());
            assertTrue("home screen of login " + i, main.isFinishing());
            assertNull(UserDaoImpl.getInstance().getUserInfo());
            assertEquals("", UserDaoImpl.getInstance().getCookie());
            assertNull(UserDaoImpl.getInstance().getUserHeadImg());
            assertNull(UserDaoImpl.getInstance().getUserHeadBluredImg());
        }
    }
}
