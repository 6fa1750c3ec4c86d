package com.alritro.pioneer.cleanr.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * True when both millisecond timestamps (as strings) fall on the same local calendar day.
     */
    public static boolean isSameDate(String millis1, String millis2) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return day.format(new Date(Long.parseLong(millis1))).equals(day.format(new Date(Long.parseLong(millis2))));
    }

    /**
     * A millisecond timestamp as local "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * A duration in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String ms2HMS(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
