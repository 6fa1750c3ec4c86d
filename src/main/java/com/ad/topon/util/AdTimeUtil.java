package com.ad.topon.util;

/** Clock of the ad module; event times are device epoch milliseconds. */
public final class AdTimeUtil {
    private static final AdTimeUtil INSTANCE = new AdTimeUtil();

    public static AdTimeUtil getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
