package com.alritro.pioneer.cleanr.util;

public class SizeUtil {

    /**
     * A byte count as one text with its unit, e.g. "1.5GB" (see FileUtil.getFileSize).
     */
    public static String formatSize(long size) {
        String[] s = FileUtil.getFileSize(size);
        return s[0] + s[1];
    }
}
