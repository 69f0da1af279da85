package net.evvera.android.bu.util;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "BU";

    public static void d(String tag, String msg) {
        // Log rejects a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }
}
