/*
 * Writes a seeded random-noise PNG into the app cache and runs it through
 * BitmapUtils.compressImage. A roomy limit halves 2000x1500 to 1000x750, and a tight limit goes
 * smaller while keeping 4:3. A 1x1 picture survives a zero limit, and a null path gives null.
 */
package net.evvera.android.bu.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    /**
     * Noise hardly compresses, so the encoded size follows the pixel count. The fixed seed 7 gives
     * the same file on every run.
     */
    private static String noise(int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing with 0xff000000 keeps each pixel fully opaque while the low 24 bits are
            // random RGB.
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File file = File.createTempFile("noise", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect on PNG, which is lossless.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void aPictureIsCutToTheLongestSideAndHalvedUntilItsJpegFitsTheLimit() throws Exception {
        String big = noise(2000, 1500);
        Bitmap roomy = BitmapUtils.compressImage(big, 100000);
        assertEquals("1000x750", roomy.getWidth() + "x" + roomy.getHeight());

        Bitmap tight = BitmapUtils.compressImage(big, 20);
        // width*3 == height*4 checks the 4:3 ratio exactly, e.g. 500x375 gives 1500 == 1500. The
        // width goes into the failure message.
        assertTrue(tight.getWidth() + "", tight.getWidth() < 1000 && tight.getWidth() * 3 == tight.getHeight() * 4);

        // The result must still be 1 pixel wide with a limit of 0, so the halving stops at one
        // pixel.
        assertEquals(1, BitmapUtils.compressImage(noise(1, 1), 0).getWidth());
        assertNull(BitmapUtils.compressImage(null, 100));
    }
}
