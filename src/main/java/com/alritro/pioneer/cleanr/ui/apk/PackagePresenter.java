/*
 * Backs the installed-apps page. reload rebuilds the list on a worker thread and posts it to the
 * view on the main thread, and uninstall opens the system uninstall screen for one package.
 * Neither changes the caller's list; the view replaces its own list in onScanFinished.
 */
package com.alritro.pioneer.cleanr.ui.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.ui.apk.view.ScanView;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reading the installed apps again and uninstalling one, for PackageFragment.
 */
public class PackagePresenter extends BasePresenter<ScanView> {

    /** Reloads the installed apps off the main thread; apps still installed keep their selection. */
    public void reload(Context context, List<AppPkgInfoEntity> current) {
        // The selection is read on the calling thread before the worker starts and is keyed by
        // package name, because loadInstalledApps builds new entity objects.
        Set<String> selected = new HashSet<>();
        for (AppPkgInfoEntity entity : AppPkgInfoEntity.getSelected(current)) selected.add(entity.getPackageName());
        Context app = context.getApplicationContext();
        if (getView() != null) getView().onScanStarted();
        ThreadPoolUtil.exec(() -> {
            List<AppPkgInfoEntity> list = PreloadApkFileManager.getInstance().loadInstalledApps(app);
            for (AppPkgInfoEntity entity : list) entity.setSelected(selected.contains(entity.getPackageName()));
            HandlerManager.mainRun(() -> {
                if (getView() != null) getView().onScanFinished(list);
            });
        });
    }

    /** Hands the app to the system's uninstaller. */
    public void uninstall(AppPkgInfoEntity entity) {
        // Nothing happens when the view or its activity is gone; otherwise the data URI has the
        // form package:<name>.
        Activity activity = getView() == null ? null : getView().getCurrentActivity();
        if (activity == null) return;
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", entity.getPackageName(), null)));
    }
}
