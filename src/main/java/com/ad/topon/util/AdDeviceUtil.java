/*
 * Reads the device maker, model and OS release string straight from android.os.Build, and each
 * getter returns its field unchanged.
 */
package com.ad.topon.util;

import android.os.Build;

/** Device fields sent with every ad event. */
public final class AdDeviceUtil {
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
