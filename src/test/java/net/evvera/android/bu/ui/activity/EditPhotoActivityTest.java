/*
 * Opens the photo editor and waits for its tag area to be laid out. It checks that the area is
 * square and that one tap places a single tag marker, centred on the touch point, with the default
 * text.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.widget.taglayout.BUTagLayout;
import net.evvera.android.bu.widget.taglayout.TagView;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

    @Test
    public void aTapOnTheSquarePhotoAreaPlacesATagMarkerThere() {
        EditPhotoActivity edit = Robolectric.buildActivity(EditPhotoActivity.class).setup().get();
        // The width is zero until layout runs, so the test waits before using the area's size.
        TestSupport.waitUntil(() -> edit.tagLayout.getWidth() > 0);
        BUTagLayout area = edit.tagLayout;
        assertEquals(area.getWidth(), area.getHeight());
        assertTrue(TestSupport.screen(edit).contains("图片编辑"));

        // A down and an up at the same point 10 ms apart make a tap at (100, 120).
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 120, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 120, 0));

        assertEquals(1, area.getChildCount());
        TagView marker = (TagView) area.getChildAt(0);
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) marker.getLayoutParams();
        // The marker is centred on the tap: its margins are the touch point minus half its
        // measured size, e.g. a width of 60 gives a left margin of 70.
        assertEquals(100 - marker.getMeasuredWidth() / 2, at.leftMargin);
        assertEquals(120 - marker.getMeasuredHeight() / 2, at.topMargin);
        assertEquals("标签", marker.getText().toString());
    }
}
