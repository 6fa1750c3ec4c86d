/*
 * Robolectric tests for the rules behind the app manager screens: selection totals, where
 * installed-app sizes come from with and without usage access, keeping the selection across a
 * reload, and what a failed file delete leaves behind. The file, app and await helpers come from
 * AppControlActivityTest. Results that the presenters deliver from background work are waited for
 * by pumping the main looper.
 */
package com.alritro.pioneer.cleanr.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;

import com.alritro.pioneer.cleanr.ui.apk.AllDeletePresenter;
import com.alritro.pioneer.cleanr.ui.apk.PackagePresenter;
import com.alritro.pioneer.cleanr.ui.apk.PreloadApkFileManager;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.ui.apk.view.DeleteView;
import com.alritro.pioneer.cleanr.ui.apk.view.ScanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ApkRulesTest {
    /**
     * One mebibyte, 1,048,576 bytes, used to state the fake storage stats.
     */
    private static final long MB = 1024 * 1024;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The name is passed twice, the path may be null, and the two trailing numeric arguments are
     * zero. Tests pass -1 as the cache size to mean "unknown".
     */
    private static AppPkgInfoEntity entity(String name, String path, long app, long cache, boolean selected) {
        AppPkgInfoEntity entity = new AppPkgInfoEntity(null, name, name, path, app, cache, 0, 0);
        entity.setSelected(selected);
        return entity;
    }

    /**
     * Sets this app's usage-stats app-op in the shadow AppOpsManager. MODE_ALLOWED lets the code
     * under test read StorageStats, and MODE_IGNORED makes it fall back.
     */
    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void selectedSizeCountsAppAndCacheOfTheSelectedOnly() {
        // Worked example: a (1000, unknown cache) plus b (2000 + 500) gives 3500. The -1 cache of
        // a adds nothing, and unselected c (4100) is excluded.
        AppPkgInfoEntity a = entity("a", null, 1000, -1, true);
        AppPkgInfoEntity b = entity("b", null, 2000, 500, true);
        AppPkgInfoEntity c = entity("c", null, 4000, 100, false);
        List<AppPkgInfoEntity> list = Arrays.asList(a, b, c);
        assertEquals(Arrays.asList(a, b), AppPkgInfoEntity.getSelected(list));
        assertEquals(3500, AppPkgInfoEntity.getSelectedSize(list));
        // An unknown size is empty text, so the uninstall dialog keeps its own line.
        assertEquals("", a.getCacheBytes());
        assertEquals("500B", b.getCacheBytes());
    }

    @Test
    public void installedAppSizesComeFromStorageStatsOnlyWithUsageAccess() throws Exception {
        // Only the user app points at a real 4096-byte file, so without usage access its size is
        // read from that file and shown as "4KB".
        File apk = AppControlActivityTest.file("base.apk", 4096);
        PackageInfo user = AppControlActivityTest.app("com.example.user", "User", 0);
        user.applicationInfo.sourceDir = apk.getPath();
        PackageInfo system = AppControlActivityTest.app("com.example.system", "System", 0);
        // The FLAG_SYSTEM package is expected to be left out, which is why only one app is listed.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(user);
        shadowOf(context.getPackageManager()).installPackage(system);
        // The expected values fit app size = code + data - cache: 10 + 3 - 1 = 12MB. The total
        // adds the cache back: 12 + 1 = 13MB.
        StorageStats stats = new StorageStats();
        stats.codeBytes = 10 * MB;
        stats.dataBytes = 3 * MB;
        stats.cacheBytes = MB;
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.user", Process.myUserHandle(), stats);

        // Without usage access the stats are ignored, so the cache size is unknown and shows as
        // empty text.
        usageAccess(AppOpsManager.MODE_IGNORED);
        List<AppPkgInfoEntity> apps = PreloadApkFileManager.getInstance().loadInstalledApps(context);
        assertEquals(1, apps.size());
        assertEquals("User", apps.get(0).getName());
        assertEquals("4KB", apps.get(0).getAppBytes());
        assertEquals("", apps.get(0).getCacheBytes());

        // A second load after granting access reads the same package's StorageStats instead of the
        // APK file.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        AppPkgInfoEntity app = PreloadApkFileManager.getInstance().loadInstalledApps(context).get(0);
        assertEquals("12MB", app.getAppBytes());
        assertEquals("1MB", app.getCacheBytes());
        assertEquals(13 * MB, app.getTotalSize());
    }

    @Test
    public void reloadDropsUninstalledAppsAndKeepsTheOthersSelected() throws Exception {
        shadowOf(context.getPackageManager()).installPackage(AppControlActivityTest.app("com.example.alpha", "Alpha", 0));
        shadowOf(context.getPackageManager()).installPackage(AppControlActivityTest.app("com.example.beta", "Beta", 0));
        List<AppPkgInfoEntity> current = PreloadApkFileManager.getInstance().loadInstalledApps(context);
        // Both apps are selected before beta is removed, so the reload has a selection to carry
        // over.
        for (AppPkgInfoEntity entity : current) entity.setSelected(true);
        shadowOf(context.getPackageManager()).deletePackage("com.example.beta");

        List<AppPkgInfoEntity> reloaded = new ArrayList<>();
        // The anonymous ScanView only collects what onScanFinished delivers. The reload runs here
        // with a null activity.
        PackagePresenter presenter = new PackagePresenter();
        presenter.onAttach(new ScanView() {
            @Override
            public Activity getCurrentActivity() {
                return null;
            }

            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinished(List<AppPkgInfoEntity> entities) {
                reloaded.addAll(entities);
            }
        });
        // The previous list is passed in so that the selection of apps still installed can be
        // kept. Beta no longer exists and must drop out.
        presenter.reload(context, current);
        AppControlActivityTest.await(() -> !reloaded.isEmpty());
        assertEquals(1, reloaded.size());
        assertEquals("Alpha", reloaded.get(0).getName());
        assertTrue(reloaded.get(0).isSelected());
    }

    @Test
    public void aFileThatCannotBeDeletedStaysListedAndSelected() throws Exception {
        File present = AppControlActivityTest.file("present.apk", 10);
        // "gone" names a file that was never created, so deleting it cannot succeed. "kept" exists
        // but is not selected.
        AppPkgInfoEntity gone = entity("gone", new File(present.getParent(), "gone.apk").getPath(), 10, -1, true);
        AppPkgInfoEntity kept = entity("kept", AppControlActivityTest.file("kept.apk", 10).getPath(), 10, -1, false);
        // deleteSelected removes entries from this list in place, as the final assertion shows. A
        // copy-on-write list tolerates removal while it is being iterated.
        List<AppPkgInfoEntity> list = new CopyOnWriteArrayList<>(Arrays.asList(
                entity("present", present.getPath(), 10, -1, true), gone, kept));

        // null means the callback has not fired yet, so await polls until it holds true or false.
        Boolean[] result = {null};
        AllDeletePresenter presenter = new AllDeletePresenter();
        presenter.onAttach(new DeleteView() {
            @Override
            public Activity getCurrentActivity() {
                return null;
            }

            @Override
            public void onScanFinished() {
            }

            @Override
            public void onDeleteSelectionFinished(boolean finished) {
                result[0] = finished;
            }
        });
        // Expected outcome: "present" is deleted and removed, and "gone" fails, so it stays listed
        // and selected. The callback therefore reports false.
        presenter.deleteSelected(list);
        AppControlActivityTest.await(() -> result[0] != null);
        assertFalse(result[0]);
        assertFalse(present.exists());
        assertEquals(Arrays.asList(gone, kept), list);
        assertTrue(gone.isSelected());
    }
}
