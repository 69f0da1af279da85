/*
 * Opens a named SharedPreferences store in private mode through the application singleton, so
 * callers need no Context of their own.
 */
package net.evvera.android.bu.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.evvera.android.bu.BUApplication;

public class SharedPrefsUtils {

    public static SharedPreferences getSharedPrefs(String SharedPrefsName) {

        return BUApplication.getInstance().getSharedPreferences(SharedPrefsName,Context.MODE_PRIVATE);

    }

}
