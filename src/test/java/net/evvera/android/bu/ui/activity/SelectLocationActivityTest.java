/*
 * Checks the place-search screen with the device placed at fixed coordinates: typed text searches
 * places around that point, each new search replaces the old list, and tapping a row finishes the
 * screen with the chosen place in its result. The test polls the screen text because results
 * arrive asynchronously.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    @Test
    public void typingSearchesWithin2000mEachSearchReplacesTheLastAndATapReturnsThePlace() {
        // All distances in the expected results are measured from this point.
        PostActivityTest.putDeviceAt(39.9087, 116.3975);
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        EditText search = (EditText) select.findViewById(R.id.edit_search_location);
        RecyclerView pois = (RecyclerView) select.findViewById(R.id.recyclerview_pois);

        // 北桥公园 is 1.0 km away, 湖心岛公园 2.9 km: only the first is in the bound (and on page 0)
        search.setText("公园");
        // The list starts empty, so any child means the first search has answered.
        TestSupport.waitUntil(() -> pois.getChildCount() > 0);
        assertTrue(TestSupport.screen(select).contains("北桥公园 | 北桥路100号"));
        assertFalse(TestSupport.screen(select).contains("湖心岛公园"));

        search.setText("咖啡");
        // Waiting for the park to disappear shows that the second search replaced the list instead
        // of adding to it.
        TestSupport.waitUntil(() -> !TestSupport.screen(select).contains("北桥公园"));
        assertEquals(2, pois.getAdapter().getItemCount());
        assertTrue(TestSupport.screen(select).endsWith("东门咖啡馆 | 东门路12号 | 河畔咖啡馆 | 滨河路3号"));

        // Child 1 is the second café in the order the list shows.
        pois.getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("河畔咖啡馆", result.getStringExtra("selectedTitle"));
        // The result carries both the shown title and the place's id under separate extras.
        assertEquals("P0010", result.getStringExtra("poi"));
    }
}
