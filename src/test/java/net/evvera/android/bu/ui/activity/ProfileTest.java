package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import me.crosswall.photo.pick.PickPhotoActivity;
import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;

/** Profile screens; the static helpers (users made through the backend's HTTP API) serve issue 10's other tests too. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static long next = System.nanoTime() % 100000000L;
    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e"; // of "123456"

    /** Registers a user through the backend's HTTP API; answers {id, phone}. */
    public static String[] register(String nickName, boolean male) throws Exception {
        String phone = "139" + String.format("%08d", next++ % 100000000L);
        http("POST", "BUUser/SendRegisterSMSValidateCode?phoneNumber=" + phone, null);
        String body = http("POST", "BUUser/Regist?phoneNumber=" + phone + "&validateCode=" + TestSupport.backend().lastSmsCode(phone)
                + "&password=" + MD5 + "&nickName=" + URLEncoder.encode(nickName, "UTF-8") + "&isMale=" + male + "&birthday=1990-02-03", null);
        return new String[]{new JSONObject(body).getJSONObject("Content").getString("ID"), phone};
    }

    public static String cookie(String phone) throws Exception {
        return new JSONObject(http("POST", "BUUser/Signin?loginName=" + phone + "&password=" + MD5, null)).getString("Cookie");
    }

    /** Signs in through the login screen; answers the home screen. */
    public static MainActivity login(String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        return (MainActivity) TestSupport.nextActivity();
    }

    public static String http(String method, String pathAndQuery, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", cookie == null ? "" : cookie);
        return new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), "UTF-8");
    }

    /** A picture file of one colour, as the photo picker returns it. */
    public static String photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the photo picker that activity opened. */
    public static void pick(Activity activity, String... paths) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PickPhotoActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_string_array_list", new ArrayList<>(Arrays.asList(paths))));
    }

    private static Activity openMyPhotoPage() {
        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), MyPhotoPageActivity.class));
        TestSupport.waitUntil(() -> ((ImageView) page.findViewById(R.id.rl_gaussian_blur)).getDrawable() != null);
        return page;
    }

    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private static boolean blue(Bitmap bitmap) {
        int p = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60;
    }

    @Test
    public void anotherUsersPageShowsHimAndFollowsAsksAndOpensHisPost() throws Exception {
        TestSupport.freshStart();
        String[] him = register("阿青", true);
        String post = http("POST", "Posts/Create?Content=hello", cookie(him[1]));
        login(register("阿白", false)[1]);

        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class)
                .putExtra("userID", Long.parseLong(him[0])));
        RecyclerView posts = page.findViewById(R.id.recyclerview_history_post);
        ImageView blur = page.findViewById(R.id.img_gaussian_blur);
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 1 && blur.getDrawable() != null);
        assertTrue(TestSupport.screen(page), TestSupport.screen(page).contains("阿青 | 关注： | 0 | 粉丝： | 0 | 颜值： | 1 | 关注 | 向TA提问"));

        page.findViewById(R.id.btn_follow).performClick();
        TestSupport.waitUntil(() -> TestSupport.screen(page).contains("已关注"));
        assertTrue(http("GET", "BUUser/" + him[0], UserDaoImpl.getInstance().getCookie()).contains("\"Followed\":true"));

        page.findViewById(R.id.btn_ask_me).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("阿青", ((TextView) ask.findViewById(R.id.tv_be_asked_user_name)).getText().toString());
        ask.dismiss();

        firstRow(posts).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(post.contains("\"ID\":" + detail.getLongExtra("postID", 0) + ","));
    }

    @Test
    public void myPhotoPageShowsMeAndMyPostsDeletesOneAfterConfirmingAndOpensEdit() throws Exception {
        TestSupport.freshStart();
        String[] me = register("阿紫", false);
        String cookie = cookie(me[1]);
        http("POST", "Posts/Create?Content=first", cookie);
        String newest = new JSONObject(http("POST", "Posts/Create?Content=second", cookie)).getJSONObject("Content").getString("ID");
        login(me[1]);

        Activity page = openMyPhotoPage();
        RecyclerView posts = page.findViewById(R.id.recyclerview_history_post);
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.screen(page), TestSupport.screen(page).contains("阿紫 | 编辑资料 | 关注： | 0 | 粉丝： | 0 | 颜值： | 1 | 退出登录"));

        firstRow(posts).findViewById(R.id.btn_delete_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_post).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(http("GET", "BUUser/" + me[0] + "/Posts", null).contains("\"ID\":" + newest + ","));

        page.findViewById(R.id.btn_edit).performClick();
        assertEquals(MyInfoEditActivity.class.getName(), started(page));
    }

    @Test
    public void everyLogoutErasesTheSessionAndHeadsAndClosesTheLiveHomeScreen() throws Exception {
        TestSupport.freshStart();
        String phone = register("阿蓝", true)[1];
        for (int i = 0; i < 2; i++) {
            MainActivity main = login(phone);
            Activity page = openMyPhotoPage();
            assertNotNull(UserDaoImpl.getInstance().getUserHeadImg());

            page.findViewById(R.id.btn_logout).performClick();
            assertEquals("登出成功!", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), started(page));
            assertTrue("home screen of login " + i, page.isFinishing() && main.isFinishing());
            UserDaoImpl dao = UserDaoImpl.getInstance();
            assertEquals("null  null null", dao.getUserInfo() + " " + dao.getCookie() + " " + dao.getUserHeadImg() + " " + dao.getUserHeadBluredImg());
        }
    }

    @Test
    public void editShowsMeWithoutACachedHeadAndANewAvatarIsUploadedStoredShownAndBlurred() throws Exception {
        TestSupport.freshStart();
        String[] me = register("阿橙", true);
        login(me[1]);
        String oldUser = http("GET", "BUUser/" + me[0], null);

        Activity edit = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), MyInfoEditActivity.class));
        ImageView head = edit.findViewById(R.id.img_user_head);
        // the layout's launcher picture (a BitmapDrawable) gives way to Glide's drawable of the avatar
        TestSupport.waitUntil(() -> !(head.getDrawable() instanceof BitmapDrawable));
        assertTrue(TestSupport.screen(edit), TestSupport.screen(edit).contains("阿橙 | 性别 | 男 | 生日 | 1990-02-03"));

        openMyPhotoPage(); // caches the old head and its blur
        head.performClick();
        pick(edit, photo(Color.BLUE));
        TestSupport.waitUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(blue(UserDaoImpl.getInstance().getUserHeadImg()));
        TestSupport.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && blue(((BitmapDrawable) head.getDrawable()).getBitmap()));
        assertNotEquals(oldUser, http("GET", "BUUser/" + me[0], null));

        Activity page = openMyPhotoPage();
        assertTrue(blue(((BitmapDrawable) ((ImageView) page.findViewById(R.id.rl_gaussian_blur)).getDrawable()).getBitmap()));
    }
}
