/*
 * Checks FastBlur.doBlur on a 7x7 black bitmap with one white centre pixel. With the third
 * argument true and a mutable bitmap, the input itself is blurred and returned. Other combinations
 * give a new bitmap and leave the input's dot white, radius 0 keeps the dot, and one flat colour
 * stays unchanged.
 */
package net.evvera.android.bu.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastBlurTest {

    /**
     * The copy's mutable flag lets each case choose a mutable or immutable bitmap with the same
     * pixels.
     */
    private static Bitmap dot(boolean mutable) {
        Bitmap bitmap = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        bitmap.setPixel(3, 3, Color.WHITE);
        return bitmap.copy(Bitmap.Config.ARGB_8888, mutable);
    }

    @Test
    public void aBrightDotSpreadsInPlaceOnlyWhenAllowedAndAPlainColourStays() {
        Bitmap dot = dot(true);
        assertSame(dot, FastBlur.doBlur(dot, 1, true));
        int centre = Color.red(dot.getPixel(3, 3)), near = Color.red(dot.getPixel(2, 3));
        // At radius 1 the centre drops below 255 and its left neighbour rises above 0 but not past
        // the centre. The corner, three pixels away, stays pure black.
        assertTrue(centre + " " + near, centre < 255 && near > 0 && near <= centre && dot.getPixel(0, 0) == Color.BLACK);

        // The two cases are a mutable bitmap with the flag false and an immutable one with the
        // flag true. Both must give a new bitmap.
        for (Bitmap kept : new Bitmap[]{dot(true), dot(false)}) {
            Bitmap blurred = FastBlur.doBlur(kept, 1, !kept.isMutable());
            assertNotSame(kept, blurred);
            assertEquals(Color.WHITE, kept.getPixel(3, 3));
            // The copy must equal the in-place result from above at (2,3).
            assertEquals(dot.getPixel(2, 3), blurred.getPixel(2, 3));
        }
        assertEquals(Color.WHITE, FastBlur.doBlur(dot(true), 0, true).getPixel(3, 3));
        Bitmap plain = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        plain.eraseColor(0xff336699);
        // A uniform 0xff336699 averages to itself, so radius 4 on a 5x3 bitmap must leave (2,1) as
        // it was.
        assertEquals(0xff336699, FastBlur.doBlur(plain, 4, true).getPixel(2, 1));
    }
}
