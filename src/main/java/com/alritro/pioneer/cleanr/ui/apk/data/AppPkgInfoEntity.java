package com.alritro.pioneer.cleanr.ui.apk.data;

import android.graphics.drawable.Drawable;

import com.alritro.pioneer.cleanr.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the app manager: an installed app (packageName set, filePath null) or an APK file on
 * storage (filePath set). Sizes are bytes; -1 means unknown (cache sizes need usage access).
 */
public class AppPkgInfoEntity {
    private final Drawable icon;
    private final String name;
    private final String packageName;
    private final String filePath;
    private long appSize;
    private long cacheSize;
    private final long firstInstallTime;
    private final long lastUpdateTime;
    private boolean selected;

    public AppPkgInfoEntity(Drawable icon, String name, String packageName, String filePath, long appSize,
                            long cacheSize, long firstInstallTime, long lastUpdateTime) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.filePath = filePath;
        this.appSize = appSize;
        this.cacheSize = cacheSize;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSizes(long appSize, long cacheSize) {
        this.appSize = appSize;
        this.cacheSize = cacheSize;
    }

    /** The app's size as text ("12.5MB"), empty when unknown. */
    public String getAppBytes() {
        return format(appSize);
    }

    /** The cache size as text, empty when unknown. */
    public String getCacheBytes() {
        return format(cacheSize);
    }

    /** App plus cache, an unknown part counting 0. */
    public long getTotalSize() {
        return Math.max(appSize, 0) + Math.max(cacheSize, 0);
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static List<AppPkgInfoEntity> getSelected(List<AppPkgInfoEntity> list) {
        List<AppPkgInfoEntity> result = new ArrayList<>();
        for (AppPkgInfoEntity entity : list) {
            if (entity.isSelected()) result.add(entity);
        }
        return result;
    }

    public static long getSelectedSize(List<AppPkgInfoEntity> list) {
        long size = 0;
        for (AppPkgInfoEntity entity : getSelected(list)) size += entity.getTotalSize();
        return size;
    }

    private static String format(long size) {
        if (size < 0) return "";
        String[] text = FileUtil.getFileSize(size);
        return text[0] + text[1];
    }
}
