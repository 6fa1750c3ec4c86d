// Stand-in for the junk-scan SDK's Clean (com.cloud.cleanjunksdk.task): real scans of the storage roots it is
// given, run one after another on one worker thread, and deletion of what the user cleans.
package com.cloud.cleanjunksdk.task;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.cache.PathBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class Clean {
    /** Folder names that ad SDKs use for their downloads and splash caches. */
    private static final Set<String> AD_FOLDERS = new HashSet<>(Arrays.asList(
            "ad", "ads", "adcache", "ad_cache", "adv", "advert", "adverts", "splashad", "splash_ad", "splashcache"));
    private final Context context;
    private final File[] roots;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Bumped by cancel(); a scan stops, without its finish callback, once this moved on. */
    private final AtomicInteger generation = new AtomicInteger();

    Clean(Context context, File... roots) {
        this.context = context.getApplicationContext();
        this.roots = roots;
    }

    /** Stops the scans started so far; scans started afterwards run normally. */
    public void cancel() {
        generation.incrementAndGet();
    }

    /**
     * The stand-in reads storage through java.io only, which a document-tree grant on Android/data would not
     * widen, so it asks for nothing: false means "go on and scan".
     */
    public boolean requestAndroidDataPermission(Activity activity) {
        return false;
    }

    public void startAPKScan(JunkScanCallback cb) {
        walkScan(cb, ending(".apk"), f -> cb.onApkJunkEmitOne(new ApkBean(f.getPath(), sizeOf(f))), cb::onApkJunkScanSucceed);
    }

    public void startLogScan(JunkScanCallback cb) {
        walkScan(cb, ending(".log"), f -> cb.onLogJunkEmitOne(new LogBean(f.getPath(), sizeOf(f))), cb::onLogJunkScanSucceed);
    }

    public void startTmpScan(JunkScanCallback cb) {
        walkScan(cb, ending(".tmp", ".temp"), f -> cb.onTmpJunkEmitOne(new TmpBean(f.getPath(), sizeOf(f))), cb::onTmpJunkScanSucceed);
    }

    public void startAdScan(JunkScanCallback cb) {
        walkScan(cb, f -> f.isDirectory() && AD_FOLDERS.contains(f.getName().toLowerCase(Locale.ROOT)),
                f -> cb.onAdJunkEmitOne(new AdvBean(f.getPath(), sizeOf(f))), cb::onAdJunkSucceed);
    }

    /** Folders under Android/data named after no installed package. */
    public void startResidualScan(JunkScanCallback cb) {
        run(cb, gen -> {
            Set<String> installed = new HashSet<>();
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) installed.add(app.packageName);
            for (File root : roots) {
                File[] dirs = new File(root, "Android/data").listFiles(File::isDirectory);
                if (dirs == null) continue;
                for (File d : dirs) {
                    if (gen != generation.get()) return;
                    if (!installed.contains(d.getName())) cb.onResidualEmitOne(new ResidualBean(d.getPath(), sizeOf(d)));
                }
            }
            cb.onResidualJunkSucceed();
        });
    }

    /** Each installed app's non-empty Android/data/&lt;package&gt;/cache folder on every root. */
    public void startAppCacheScan(JunkScanCallback cb) {
        run(cb, gen -> {
            PackageManager pm = context.getPackageManager();
            for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                if (gen != generation.get()) return;
                List<PathBean> paths = new ArrayList<>();
                long size = 0;
                for (File root : roots) {
                    File cache = new File(root, "Android/data/" + app.packageName + "/cache");
                    long s = sizeOf(cache);
                    if (s > 0) {
                        paths.add(new PathBean(cache.getPath()));
                        size += s;
                    }
                }
                if (!paths.isEmpty()) {
                    cb.onCacheJunkEmitOne(new CacheBean(app.packageName, pm.getApplicationLabel(app).toString(), size, paths));
                }
            }
            cb.onCacheJunkSucceed();
        });
    }

    /** Deletes the given files and folders; returns the bytes freed. */
    public long cleanFiles(List<String> paths) {
        long freed = 0;
        for (String p : paths) {
            File f = new File(p);
            freed += sizeOf(f);
            delete(f);
        }
        return freed;
    }

    private void walkScan(JunkScanCallback cb, FileFilter pick, Consumer<File> emit, Runnable succeed) {
        run(cb, gen -> {
            for (File root : roots) {
                if (!walk(root, new File(root, "Android/data"), gen, pick, emit)) return;
            }
            succeed.run();
        });
    }

    /** Walks dir, leaving out Android/data (the cache scan covers it); false once cancelled. */
    private boolean walk(File dir, File skip, int gen, FileFilter pick, Consumer<File> emit) {
        File[] files = dir.listFiles();
        if (files == null) return true;
        for (File f : files) {
            if (gen != generation.get()) return false;
            if (pick.accept(f)) emit.accept(f);
            else if (f.isDirectory() && !f.equals(skip) && !walk(f, skip, gen, pick, emit)) return false;
        }
        return true;
    }

    /** Queues one scan; body gets the generation it started in and returns early when cancelled. */
    private void run(JunkScanCallback cb, Consumer<Integer> body) {
        int gen = generation.get();
        worker.execute(() -> {
            if (gen != generation.get()) return;
            cb.onStart();
            try {
                body.accept(gen);
            } catch (RuntimeException e) {
                cb.error(1, e);
            }
        });
    }

    private static FileFilter ending(String... endings) {
        return f -> {
            String n = f.getName().toLowerCase(Locale.ROOT);
            for (String e : endings) if (f.isFile() && n.endsWith(e)) return true;
            return false;
        };
    }

    private static long sizeOf(File f) {
        File[] kids = f.listFiles();
        if (kids == null) return f.isFile() ? f.length() : 0;
        long s = 0;
        for (File k : kids) s += sizeOf(k);
        return s;
    }

    private static void delete(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) delete(k);
        f.delete();
    }
}
