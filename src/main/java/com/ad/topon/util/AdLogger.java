package com.ad.topon.util;

import android.util.Log;

/**
 * Logger of the ad module. Same levels as the app's Logger: e prints above 0, d above 3; a negative
 * level silences both.
 */
public final class AdLogger {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String msg) {
        if (logLevel > 3) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logLevel > 0) Log.e(tag, msg);
    }
}
