package com.alritro.pioneer.cleanr.ui.virus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.ui.apk.PreloadApkFileManager;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.ui.virus.cloud.TrustLookSdk;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the installed apps' APKs and the APK files on storage (as the app manager lists them)
 * against TrustLookSdk, and removes a threat: uninstall for an app, delete for a file.
 */
public class VirusPresenter extends BasePresenter<VirusView> {

    public void scan(Context context) {
        Context app = context.getApplicationContext();
        PreloadApkFileManager apks = PreloadApkFileManager.getInstance();
        apks.preloadApkList(app, () -> ThreadPoolUtil.exec(() -> {
            List<AppPkgInfoEntity> items = apks.getInstalledApps();
            items.addAll(apks.getApkFiles());
            List<AppPkgInfoEntity> threats = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                AppPkgInfoEntity item = items.get(i);
                int done = i + 1;
                HandlerManager.mainRun(() -> {
                    if (getView() != null) getView().onScanProgress(item.getName(), done, items.size());
                });
                String path = apkPath(app, item);
                if (path != null && TrustLookSdk.getInstance().isThreat(new File(path))) threats.add(item);
            }
            HandlerManager.mainRun(() -> {
                if (getView() != null) getView().onScanFinished(threats);
            });
        }));
    }

    /** The installed app's APK or the APK file; null for an app gone meanwhile. */
    private static String apkPath(Context context, AppPkgInfoEntity item) {
        if (item.getPackageName() == null) return item.getFilePath();
        try {
            return context.getPackageManager().getApplicationInfo(item.getPackageName(), 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app is still installed, or the file still on storage. */
    public static boolean isPresent(Context context, AppPkgInfoEntity item) {
        if (item.getPackageName() == null) return new File(item.getFilePath()).exists();
        return apkPath(context, item) != null;
    }

    /** Hands the app to the system's uninstaller. */
    public void uninstall(AppPkgInfoEntity item) {
        Activity activity = getView() == null ? null : getView().getCurrentActivity();
        if (activity == null) return;
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", item.getPackageName(), null)));
    }

    public void delete(AppPkgInfoEntity item) {
        FileUtil.deleteFile2Path(item.getFilePath());
    }
}
