package net.evvera.android.bu.util;

import android.os.Build;

/**
 * Device description sent to the server. Every value is non-null.
 */
public class DeviceUtils {

    /**
     * The product name of the device, e.g. its marketing code name.
     */
    public static String getDeviceName() {
        return nonNull(Build.DEVICE);
    }

    public static String getDeviceModel() {
        return nonNull(Build.MODEL);
    }

    /**
     * The Android release, e.g. "14".
     */
    public static String getOSVersion() {
        return nonNull(Build.VERSION.RELEASE);
    }

    public static String getManufacturer() {
        return nonNull(Build.MANUFACTURER);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
