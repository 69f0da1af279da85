package net.evvera.android.bu.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with repeated box blurs (three horizontal and vertical passes come close to a
 * Gaussian blur), computed with running sums so the cost does not grow with the radius.
 */
public class FastBlur {

    private static final int PASSES = 3;

    /**
     * Returns the blurred bitmap. With canReuseInBitmap and a mutable bitmap the pixels are
     * blurred in place and sentBitmap itself is returned; otherwise a blurred ARGB_8888 copy is
     * returned and sentBitmap is left as it is. A radius below 1 leaves the pixels unchanged.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < PASSES; pass++) {
            for (int y = 0; y < h; y++) {
                blurLine(pixels, buffer, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                blurLine(buffer, pixels, x, w, h, radius);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Box-blurs one line of len pixels, starting at start and step apart, from src into dst. Each
     * pixel becomes the mean of the 2 * radius + 1 pixels around it; beyond the ends the edge
     * pixel repeats.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int len, int radius) {
        int div = radius * 2 + 1;
        int half = div / 2;
        int last = len - 1;
        int sa = 0, sr = 0, sg = 0, sb = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = src[start + clamp(i, last) * step];
            sa += p >>> 24;
            sr += (p >> 16) & 0xff;
            sg += (p >> 8) & 0xff;
            sb += p & 0xff;
        }
        for (int i = 0; i < len; i++) {
            dst[start + i * step] = (((sa + half) / div) << 24)
                    | (((sr + half) / div) << 16)
                    | (((sg + half) / div) << 8)
                    | ((sb + half) / div);
            int out = src[start + clamp(i - radius, last) * step];
            int in = src[start + clamp(i + radius + 1, last) * step];
            sa += (in >>> 24) - (out >>> 24);
            sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            sb += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int i, int max) {
        return i < 0 ? 0 : (i > max ? max : i);
    }
}
