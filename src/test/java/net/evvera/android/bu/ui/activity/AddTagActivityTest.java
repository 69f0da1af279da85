/*
 * Checks the tag picker. After a fresh start it waits for the hot tags from the server and checks
 * that the seeded names appear. It taps two tags and expects them joined into the text box with a
 * full-width comma. It then finishes from the menu and expects the joined text returned as the
 * tags extra with RESULT_OK.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {

    @Test
    public void hotTagsAreListedTapsJoinThemAndFinishReturnsTheText() {
        TestSupport.freshStart();
        AddTagActivity addTag = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        ViewGroup group = (ViewGroup) addTag.findViewById(R.id.tag_group);
        // The tags arrive from a request, so the group is empty right after setup; five matches
        // the seeded tags checked below.
        TestSupport.waitUntil(() -> group.getChildCount() >= 5);
        String shown = TestSupport.screen(addTag);
        for (String seeded : new String[]{"旅行", "美食", "街拍", "咖啡", "读书"}) {
            // The rendered screen joins visible texts with " | ", so the prefix matches each tag
            // as its own text.
            assertTrue(shown.contains(" | " + seeded));
        }
        EditText text = (EditText) addTag.findViewById(R.id.edit_add_tag);
        TextView first = (TextView) group.getChildAt(0);
        TextView second = (TextView) group.getChildAt(1);
        first.performClick();
        assertEquals(first.getText().toString(), text.getText().toString());
        second.performClick();
        // A second tap appends after the first with a full-width comma, e.g. A then B gives A，B.
        String joined = first.getText() + "，" + second.getText();
        assertEquals(joined, text.getText().toString());

        shadowOf(addTag).clickMenuItem(R.id.menu_finish);
        assertTrue(addTag.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addTag).getResultCode());
        assertEquals(joined, shadowOf(addTag).getResultIntent().getStringExtra("tags"));
    }
}
