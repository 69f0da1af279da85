package net.evvera.android.bu.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /**
     * Width in pixels of the screen the layouts were designed for.
     */
    private static final int DESIGN_WIDTH = 1080;

    /**
     * Scales a pixel value from the design screen to this screen, by the ratio of the screen's
     * shorter side to the design width. Never 0 for a positive value.
     */
    public static int getSuitablePixel(int px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int scaled = Math.round(px * (float) width / DESIGN_WIDTH);
        return px > 0 && scaled == 0 ? 1 : scaled;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
