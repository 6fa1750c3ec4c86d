package com.alritro.pioneer.cleanr.ui.apk;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;

import com.dhl.filescanner.AbstractScanCallback;
import com.dhl.filescanner.FileScanner;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads, during the home preload, what the app manager lists: the user-installed apps with sizes
 * and dates, and the APK files on external storage. Sizes beyond the APK itself need usage access.
 */
public class PreloadApkFileManager {

    private static final String TAG = PreloadApkFileManager.class.getSimpleName();

    private volatile List<AppPkgInfoEntity> mInstalledApps = new ArrayList<>();
    private volatile List<AppPkgInfoEntity> mApkFiles = new ArrayList<>();

    public interface OnPreloadListener {
        void onPreloaded();
    }

    public static PreloadApkFileManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PreloadApkFileManager INSTANCE = new PreloadApkFileManager();
    }

    /**
     * Loads both lists off the main thread; the callback runs on the main thread once both are in.
     * Its own scanner, so the other preload scans (CoreScanFileManager) are not stopped.
     */
    public void preloadApkList(Context context, OnPreloadListener callback) {
        Context app = context.getApplicationContext();
        ThreadPoolUtil.exec(() -> {
            mInstalledApps = loadInstalledApps(app);
            FileScanner scanner = new FileScanner();
            scanner.setScanParams(new String[]{".apk"}, null, 2, -1, true);
            scanner.setScanHiddenEnable(false);
            scanner.setScanPath(new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()});
            scanner.startScan(new AbstractScanCallback() {
                @Override
                public void onScanStart() {
                }

                @Override
                public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                    List<AppPkgInfoEntity> list = new ArrayList<>();
                    for (FileScanner.FindItem item : files) list.add(toApkEntity(app.getPackageManager(), item));
                    Collections.sort(list, (o1, o2) -> Long.compare(o2.getTotalSize(), o1.getTotalSize()));
                    mApkFiles = list;
                    Logger.d(TAG, "apps", mInstalledApps.size(), "apk files", list.size());
                    HandlerManager.mainRun(() -> {
                        if (callback != null) callback.onPreloaded();
                    });
                }
            });
        });
    }

    /** The preloaded apps, none selected. */
    public List<AppPkgInfoEntity> getInstalledApps() {
        List<AppPkgInfoEntity> list = new ArrayList<>(mInstalledApps);
        for (AppPkgInfoEntity entity : list) entity.setSelected(false);
        return list;
    }

    /** The preloaded APK files still on disk, none selected. */
    public List<AppPkgInfoEntity> getApkFiles() {
        List<AppPkgInfoEntity> list = new ArrayList<>();
        for (AppPkgInfoEntity entity : mApkFiles) {
            if (!new File(entity.getFilePath()).exists()) continue;
            entity.setSelected(false);
            list.add(entity);
        }
        return list;
    }

    /**
     * The installed apps other than system apps and this one, by name. Without usage access the
     * size is the APK's and the cache unknown. Blocking: call it off the main thread.
     */
    public List<AppPkgInfoEntity> loadInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean usage = hasUsageStatsPermission(context);
        List<AppPkgInfoEntity> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = info.applicationInfo;
            if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            long apkSize = ai.sourceDir == null ? 0 : new File(ai.sourceDir).length();
            AppPkgInfoEntity entity = new AppPkgInfoEntity(ai.loadIcon(pm), ai.loadLabel(pm).toString(), info.packageName,
                    null, apkSize, -1, info.firstInstallTime, info.lastUpdateTime);
            if (usage) readStorageStats(context, entity);
            list.add(entity);
        }
        Collections.sort(list, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
        return list;
    }

    /** App (code and data) and cache bytes from StorageStatsManager, Android 8 and up. */
    private static void readStorageStats(Context context, AppPkgInfoEntity entity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        try {
            StorageStats stats = context.getSystemService(StorageStatsManager.class)
                    .queryStatsForPackage(StorageManager.UUID_DEFAULT, entity.getPackageName(), Process.myUserHandle());
            // Data bytes include the cache, which is shown apart.
            entity.setSizes(stats.getAppBytes() + stats.getDataBytes() - stats.getCacheBytes(), stats.getCacheBytes());
        } catch (Exception e) {
            Logger.w(TAG, "no storage stats for", entity.getPackageName(), e);
        }
    }

    /** Label and icon come from the archive when it parses, else the file name and the default icon. */
    private static AppPkgInfoEntity toApkEntity(PackageManager pm, FileScanner.FindItem item) {
        String name = new File(item.path).getName();
        Drawable icon = null;
        try {
            PackageInfo info = pm.getPackageArchiveInfo(item.path, 0);
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = item.path;
                info.applicationInfo.publicSourceDir = item.path;
                name = info.applicationInfo.loadLabel(pm).toString();
                icon = info.applicationInfo.loadIcon(pm);
            }
        } catch (RuntimeException e) {
            Logger.w(TAG, "unreadable apk", item.path);
        }
        if (icon == null) icon = pm.getDefaultActivityIcon();
        return new AppPkgInfoEntity(icon, name, null, item.path, item.size, -1, item.modifyTime, item.modifyTime);
    }

    public boolean hasUsageStatsPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the system's usage-access list, where the user grants it to this app. */
    public void requestAppUsagePermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
