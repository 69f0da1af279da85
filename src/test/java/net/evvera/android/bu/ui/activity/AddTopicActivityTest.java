/*
 * Opens the topic screen without starting the backend. It checks that its title, menu, heading and
 * three fixed topics appear in that order in the rendered text, and that the finish menu item
 * starts the post detail screen.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AddTopicActivityTest {

    @Test
    public void showsItsTopicsAndFinishOpensThePostDetail() {
        AddTopicActivity topic = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        assertTrue(TestSupport.screen(topic).contains("添加话题 | 完成 | 话题 | 你咋不上天呢 | 屌屌哒 | 艹艹哒"));
        shadowOf(topic).clickMenuItem(R.id.menu_finish);
        assertEquals(PostDetailActivity.class.getName(),
                shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }
}
