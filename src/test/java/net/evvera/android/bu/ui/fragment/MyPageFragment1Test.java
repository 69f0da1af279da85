/*
 * Signs in as the user that ProfileTest.register gives for 阿岚 and checks the rb_mycenter radio
 * button. It then checks that the header image matches the head bitmap held by UserDaoImpl, that
 * the screen text carries the profile line with a score of 0, and that the two buttons open the
 * expected activities.
 */
package net.evvera.android.bu.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.ui.activity.ProfileTest;

@RunWith(RobolectricTestRunner.class)
public class MyPageFragment1Test {

    @Test
    public void myTabShowsMeWithTheServersScoreCachesMyHeadAndOpensMyPageAndAbilities() throws Exception {
        TestSupport.freshStart();
        MainActivity main = TestSupport.login(ProfileTest.register("阿岚", true).phone).get();
        ((RadioButton) main.findViewById(R.id.rb_mycenter)).setChecked(true);
        // The head and the text fill in asynchronously, so every check runs inside waitUntil
        // rather than once after the tab switch.
        TestSupport.waitUntil(() -> {
            Bitmap cached = UserDaoImpl.getInstance().getUserHeadImg();
            ImageView head = (ImageView) main.findViewById(R.id.img_my_user_head);
            // A null cache or a drawable that is not a BitmapDrawable keeps the wait going. The
            // shown bitmap is matched to the cached one by width only, not by identity.
            return cached != null && head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == cached.getWidth()
                    && TestSupport.screen(main).contains("个人资料 | 阿岚 | 颜值 | 0");
        });
        // shadowOf reports the resource id the background drawable was created from. This pins the
        // blue button shape on tv_yanzu without comparing pixels.
        assertEquals(R.drawable.shape_btn_blue, shadowOf(main.findViewById(R.id.tv_yanzu).getBackground()).getCreatedFromResId());

        // TestSupport.opened is compared with the simple class name of the activity the click
        // should start.
        main.findViewById(R.id.btn_my_page).performClick();
        assertEquals("MyPhotoPageActivity", TestSupport.opened(main));
        main.findViewById(R.id.btn_my_ability).performClick();
        assertEquals("MyAbilityActivity", TestSupport.opened(main));
    }
}
