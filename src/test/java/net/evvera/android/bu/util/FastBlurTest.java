package net.evvera.android.bu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastBlurTest {

    private static Bitmap dot() {
        Bitmap bitmap = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        bitmap.setPixel(3, 3, Color.WHITE);
        return bitmap;
    }

    @Test
    public void aBrightDotSpreadsToItsNeighboursWhileAPlainColourStaysAsItIs() {
        Bitmap blurred = FastBlur.doBlur(dot(), 1, true);
        int centre = Color.red(blurred.getPixel(3, 3));
        int near = Color.red(blurred.getPixel(2, 3));
        assertTrue(centre + " " + near, centre < 255 && near > 0 && near <= centre && Color.red(blurred.getPixel(0, 0)) == 0);
        assertEquals(0xff, Color.alpha(blurred.getPixel(0, 0)));

        Bitmap plain = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        plain.eraseColor(0xff336699);
        assertEquals(0xff336699, FastBlur.doBlur(plain, 4, true).getPixel(2, 1));
        assertEquals(Color.WHITE, FastBlur.doBlur(dot(), 0, true).getPixel(3, 3));
    }

    @Test
    public void theBitmapItselfIsBlurredOnlyWhenMutableAndAllowed() {
        Bitmap mutable = dot();
        assertSame(mutable, FastBlur.doBlur(mutable, 1, true));
        assertTrue(mutable.getPixel(3, 3) != Color.WHITE);

        Bitmap kept = dot();
        assertNotSame(kept, FastBlur.doBlur(kept, 1, false));
        Bitmap immutable = dot().copy(Bitmap.Config.ARGB_8888, false);
        assertNotSame(immutable, FastBlur.doBlur(immutable, 1, true));
        assertEquals(Color.WHITE, kept.getPixel(3, 3));
        assertEquals(Color.WHITE, immutable.getPixel(3, 3));
    }
}
