/*
 * Opens AllTagTopicActivity for tag 1 and waits until its UserListLayout holds three heads and the
 * third has a drawable. It then checks that each CircleImageView is 144x144 with a 6-pixel white
 * border, sitting 96 pixels further right than the one before.
 */
package net.evvera.android.bu.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.ui.activity.AllTagTopicActivity;

@RunWith(RobolectricTestRunner.class)
public class UserListLayoutTest {

    @Test
    public void theTagPageShowsThreeOverlappingWhiteRimmedHeadsOfItsPosters() {
        TestSupport.freshStart();
        Activity page = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), AllTagTopicActivity.class)
                .putExtra(AllTagTopicActivity.TAG, 1L));
        UserListLayout heads = page.findViewById(R.id.user_list_layout);
        // The wait covers both the asynchronous fill of the layout and the image load of its third
        // head.
        TestSupport.waitUntil(() -> heads.getChildCount() == 3 && ((CircleImageView) heads.getChildAt(2)).getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            CircleImageView head = (CircleImageView) heads.getChildAt(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) head.getLayoutParams();
            // Offsets of 96 against a width of 144 make neighbours overlap by 48 pixels, e.g. head
            // 2 spans 192 to 336. Integer.toHexString gives ffffffff for opaque white.
            assertEquals("144x144+" + 96 * i + " rim 6 #ffffffff", params.width + "x" + params.height + "+" + params.leftMargin
                    + " rim " + head.getBorderWidth() + " #" + Integer.toHexString(head.getBorderColor()));
        }
    }
}
