package net.evvera.android.bu.util;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        // Log rejects a null message.
        Log.d(tag, String.valueOf(msg));
    }
}
