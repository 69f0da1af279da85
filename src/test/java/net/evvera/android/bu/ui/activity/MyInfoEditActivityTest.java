package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class MyInfoEditActivityTest {

    private static boolean blue(Bitmap bitmap) {
        int p = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60;
    }

    private static String avatar(String id) throws Exception {
        return new JSONObject(Accounts.http("GET", "BUUser/" + id, null)).getJSONObject("Content").getString("Avatar");
    }

    @Test
    public void editShowsMyInfoWithoutACachedHeadAndANewAvatarIsUploadedStoredShownAndBlurred() throws Exception {
        TestSupport.freshStart();
        String[] me = Accounts.register("阿橙", true);
        Accounts.login(me[1]);
        String oldAvatar = avatar(me[0]);

        Activity edit = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), MyInfoEditActivity.class));
        ImageView head = edit.findViewById(R.id.img_user_head);
        // the layout's launcher picture (a BitmapDrawable) gives way to Glide's drawable of the avatar
        TestSupport.waitUntil(() -> !(head.getDrawable() instanceof BitmapDrawable));
        assertTrue(TestSupport.screen(edit), TestSupport.screen(edit).contains("阿橙 | 性别 | 男 | 生日 | 1990-02-03"));

        MyPhotoPageActivityTest.openMyPhotoPage();
        head.performClick();
        Accounts.pick(edit, Accounts.photo(Color.BLUE));
        TestSupport.waitUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(blue(UserDaoImpl.getInstance().getUserHeadImg()));
        TestSupport.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && blue(((BitmapDrawable) head.getDrawable()).getBitmap()));
        assertFalse(avatar(me[0]).equals(oldAvatar));

        Activity page = MyPhotoPageActivityTest.openMyPhotoPage();
        assertTrue(blue(((BitmapDrawable) ((ImageView) page.findViewById(R.id.rl_gaussian_blur)).getDrawable()).getBitmap()));
    }
}
