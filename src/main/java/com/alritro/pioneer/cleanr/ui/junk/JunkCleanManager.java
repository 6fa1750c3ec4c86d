/*
 * Runs the junk scan through the clean SDK and stores each found item as a JunkFileEntity row,
 * using one shared instance that screens attach listeners to. initCleanSdk initializes the SDK,
 * and on success startScan launches the category scans with this object as the callback. Each emit
 * callback writes a row tagged with a category index: app cache 0, log 1, ad 2, temp 3, APK 4.
 * Five finish flags are set by the matching success callbacks. Once all are set, or on error or
 * timeout, finishCallback marks the scan done, notifies the listeners and reports the stored total
 * size.
 */
package com.alritro.pioneer.cleanr.ui.junk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.cleanmaster.junk.bean.SDcardRubbishResult;
import com.cloud.cleanjunksdk.ad.AdvBean;
import com.cloud.cleanjunksdk.cache.CacheBean;
import com.cloud.cleanjunksdk.cache.PathBean;
import com.cloud.cleanjunksdk.filescan.ApkBean;
import com.cloud.cleanjunksdk.filescan.LogBean;
import com.cloud.cleanjunksdk.filescan.TmpBean;
import com.cloud.cleanjunksdk.residual.ResidualBean;
import com.cloud.cleanjunksdk.task.CheckSdkCallback;
import com.cloud.cleanjunksdk.task.Clean;
import com.cloud.cleanjunksdk.task.CleanSDK;
import com.cloud.cleanjunksdk.task.JunkScanCallback;
import com.cloud.cleanjunksdk.tools.Region;
import com.cm.plugincluster.junkengine.junk.bean.MediaFile;
import com.cm.plugincluster.junkengine.junk.engine.MEDIA_TYPE;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.AppDatabase;
import com.alritro.pioneer.cleanr.db.junk.JunkFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.ListUtil;
import com.alritro.pioneer.cleanr.util.Logger;

import java.util.Iterator;
import java.util.List;

public class JunkCleanManager implements JunkScanCallback {

    /**
     * Assigned when SDK init succeeds; while it is null, startScan does nothing.
     */
    protected Clean sdkClean;

    private static final String TAG = "Junk";
    private static JunkCleanManager mInstance;
    /**
     * Starts true and is cleared only on SDK init success, so false means a scan is in progress.
     */
    private boolean isDone = true;
    private boolean sdkInitSuccess = false;
    private OnScanJunkFile onScanJunkFile;
    private OnScanJunkChange onScanJunkChange;
    private AppDatabase database;
    /**
     * One flag per counted category, all reset together in scanJunk; residual, thumbnail and media
     * results have no flag.
     */
    private boolean adFinish, apkFinish, tmpFinish, logFinish, appCacheFinish;

    /**
     * The database handle comes from the first context passed to Instance.
     */
    public JunkCleanManager(Context context) {

        if (database == null) {
            database = AppDaoManager.Instance().getDB(context);
        }
    }

    /**
     * Replays state to a new listener. During a scan it gets onScanning, and after a successful
     * init with the scan done it gets onJunkFileDone. Before init succeeds (isDone true,
     * sdkInitSuccess false) it gets nothing. Passing null just detaches the current listener.
     */
    public void setOnScanJunkFile(OnScanJunkFile onScanJunkFile) {
        this.onScanJunkFile = onScanJunkFile;
        if (this.onScanJunkFile == null) {
            return;
        }
        if (!isDone) {
            this.onScanJunkFile.onScanning();
        }
        if (sdkInitSuccess && isDone) {
            this.onScanJunkFile.onJunkFileDone();
        }
    }

    public void setOnScanJunkChange(OnScanJunkChange onScanJunkChange) {
        this.onScanJunkChange = onScanJunkChange;
    }

    /**
     * Lazy singleton guarded by the class lock; contexts passed after the first call are ignored.
     */
    public static synchronized JunkCleanManager Instance(Context context) {
        if (mInstance == null) {
            mInstance = new JunkCleanManager(context);
        }
        return mInstance;
    }

    public void initCleanSdk(Application application, Activity activity) {
        //初始化SDK
        CleanSDK.init(application, activity, Region.CHN, new CheckSdkCallback() {

            @Override
            public void onSuccess(Clean clean) {
                Logger.d(TAG, "################initCleanSDK onSuccess ");
                sdkClean = clean;
                isDone = false;

                Logger.d(TAG, "start --->> find  deep file ");
                sdkInitSuccess = true;

                startScan(activity);
            }

            @Override
            public void onError(int errCode) {
                // Only logs the error, so sdkInitSuccess stays false and no listener receives
                // onJunkFileDone for this attempt.
                Logger.e(TAG, "################initCleanSDK onError " + errCode);
            }
        });
    }

    /**
     * Cancels any running scan before starting again. On API 30 and 31 the scan starts here only
     * when requestAndroidDataPermission returns false; on API 32 and up, and below 30, it starts
     * directly.
     */
    private void startScan(Activity activity) {
        if (sdkClean != null) {
            sdkClean.cancel();
            if (Build.VERSION.SDK_INT >= 32) {
                scanJunk();
            } else if (Build.VERSION.SDK_INT >= 30) {
                if (!sdkClean.requestAndroidDataPermission(activity)) {
                    scanJunk();
                }
            } else {
                scanJunk();
            }
        }
    }

    private void scanJunk() {
        // The flags are cleared before any scan starts, so success callbacks from an earlier scan
        // cannot complete this one.
        adFinish = apkFinish = tmpFinish = logFinish = appCacheFinish = false;
        sdkClean.startAPKScan(this);
        sdkClean.startLogScan(this);
        sdkClean.startTmpScan(this);
        sdkClean.startAdScan(this);
        sdkClean.startResidualScan(this);
        sdkClean.startAppCacheScan(this);
    }

    @Override
    public void error(int error, Throwable e) {
        Logger.e(TAG, "error" + error);
        // finishCallback runs only while some category is still open. If all five had finished,
        // checkAllFinish has already reported done.
        isDone = true;
        if (!adFinish || !apkFinish || !tmpFinish || !logFinish || !appCacheFinish) {
            finishCallback();
        }
    }

    // ====================================广告垃圾==========================================================================

    /**
     * 广告垃圾扫描数据回调
     *
     * @param advBean ad data
     */
    @Override
    public void onAdJunkEmitOne(AdvBean advBean) {
        String path = advBean.getPath();
        // The size is stored as its absolute value, and motherIndex 2 files the row under the ad
        // category.
        long size = Math.abs(advBean.getSize());
        String name = advBean.getName();

        Logger.d(TAG, "onAdJunkEmitOne: path" + path + "size" + size + "name" + name);
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(2);
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    /**
     * 广告垃圾扫描完成回调
     */
    @Override
    public void onAdJunkSucceed() {
        Logger.d(TAG, "onAdJunkSucceed");
        adFinish = true;
        checkAllFinish();
    }

    //======================================应用安装包垃圾==========================================================================

    @Override
    public void onApkJunkEmitOne(ApkBean apkBean) {
        Logger.d(TAG, "onApkJunkEmitOne");
        String name = apkBean.getName();
        String path = apkBean.getPath();
        long size = Math.abs(apkBean.getSize());
        Logger.d(TAG, "onApkJunkEmitOne: " + apkBean.getName());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(4);
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onApkJunkScanSucceed() {
        Logger.d(TAG, "onApkJunkScanSucceed");
        apkFinish = true;
        checkAllFinish();
    }

    //=========================================临时文件======================================================================


    @Override
    public void onTmpJunkEmitOne(TmpBean tmpBean) {
        Logger.d(TAG, "onTmpJunkEmitOne");
        String name = tmpBean.getName();
        String path = tmpBean.getPath();
        long size = Math.abs(tmpBean.getSize());
        Logger.d(TAG, "onTmpJunkEmitOne: " + tmpBean.getName());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(3);
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onTmpJunkScanSucceed() {
        Logger.d(TAG, "onTmpJunkScanSucceed");
        tmpFinish = true;
        checkAllFinish();
    }

    //========================================Log======================================================
    @Override
    public void onLogJunkEmitOne(LogBean logBean) {
        Logger.d(TAG, "onLogJunkEmitOne");
        String name = logBean.getName();
        String path = logBean.getPath();
        long size = Math.abs(logBean.getSize());
        Logger.d(TAG, "onLogJunkEmitOne: " + logBean.toString());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setPath(path);
        fileEntity.setSize(size);
        fileEntity.setName(name);
        fileEntity.setMotherIndex(1);
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onLogJunkScanSucceed() {
        Logger.d(TAG, "onLogJunkScanSucceed");
        logFinish = true;
        checkAllFinish();
    }

    //=================================缩略图缓存文件=================================================================

    @Override
    public void onThumbnailJunkEmitOne(SDcardRubbishResult sDcardRubbishResult) {

    }

    @Override
    public void onThumbnailJunkScanSucceed() {

    }

    //========================================residual junk===================================================================

    @Override
    public void onResidualEmitOne(ResidualBean residualBean) {

    }

    @Override
    public void onResidualJunkSucceed() {

    }

    //=========================================appCache==========================================

    @Override
    public void onCacheJunkEmitOne(CacheBean cacheBean) {
        Logger.d(TAG, "onCacheJunkEmitOne cacheBean:" + cacheBean);
        String packageName = cacheBean.getPackageName();
        String appName = cacheBean.getAppName();
        long size = Math.abs(cacheBean.getSize());
        JunkFileEntity fileEntity = new JunkFileEntity();
        fileEntity.setSize(size);
        fileEntity.setName(appName);
        // For app cache rows, the path column holds the package name and the real paths go into
        // the cache path list. This is why deleteJunkAppCacheFile is given package names.
        fileEntity.setPath(packageName);
        fileEntity.setMotherIndex(0);
        fileEntity.setAppCache(true);
        List<PathBean> paths = cacheBean.getPathBeen();
        for (PathBean pathBean : paths) {
            Logger.d(TAG, "onCacheJunkEmitOne pathBean:" + pathBean.getCleanPath());
            fileEntity.addCachePath(pathBean.getCleanPath());
        }
        database.JunkFileDao().insertJunkFile(fileEntity);
    }

    @Override
    public void onCacheJunkSucceed() {
        Logger.d(TAG, "onCacheJunkSucceed");
        appCacheFinish = true;
        checkAllFinish();
    }

    @Override
    public void onTimeOut() {
        Logger.d(TAG, "onTimeOut");
        // As in error, this reports only while a category is still unfinished; finishCallback
        // itself sets isDone.
        if (!adFinish || !apkFinish || !tmpFinish || !logFinish || !appCacheFinish) {
            finishCallback();
        }
    }

    /**
     * The flags are reset when scanJunk starts, so each scan reports done once all five are in.
     */
    private void checkAllFinish() {
        if (adFinish && apkFinish && tmpFinish && logFinish && appCacheFinish) {
            Logger.d(TAG, "checkAllFinish --->>>>>> ");
            finishCallback();
        }
    }

    @Override
    public void onMediaFileJunkEmitOne(MEDIA_TYPE mediaType, MediaFile mediaFile) {

    }

    @Override
    public void onMediaFileJunkScanSucceed(MEDIA_TYPE mediaType) {

    }

    @Override
    public void onStart() {
    }

    private void finishCallback() {
        isDone = true;
        if (null != onScanJunkFile) {
            onScanJunkFile.onJunkFileDone();
        }

        if (null != onScanJunkChange) {
            // The total comes from getFileCountSize over the stored rows and is formatted by
            // FileUtil.getFileSize into the String[] the listener takes.
            long size = database.JunkFileDao().getFileCountSize();
            onScanJunkChange.onScanJunkChange(FileUtil.getFileSize(size));
        }
    }

    // 删除垃圾文件和应用缓存文件
    public void delJunkFiles(List<String> files, List<String> appCachePkgNames) {
        // Paths are deleted one batch at a time as produced by ListUtil.split with 500, and each
        // batch is dropped from the split list once it is deleted.
        List<List<String>> fileList = ListUtil.split(files, 500);
        for (Iterator<List<String>> iterator = fileList.iterator(); iterator.hasNext(); ) {
            List<String> batch = iterator.next();
            database.JunkFileDao().deleteJunkFile(batch);
            iterator.remove();
        }
        // App cache rows are matched by package name, the key onCacheJunkEmitOne stored in the
        // path column.
        database.JunkFileDao().deleteJunkAppCacheFile(appCachePkgNames);
        // After deletion, the listener receives the total size of the rows that remain.
        if (null != onScanJunkChange) {
            long size = database.JunkFileDao().getFileCountSize();
            onScanJunkChange.onScanJunkChange(FileUtil.getFileSize(size));
        }
    }

    /**
     * Removes every junk row regardless of category.
     */
    public void deleteAll() {
        database.JunkFileDao().deleteJunkAllFile();
    }

    /**
     * Receives the formatted total size after a scan finishes or after delJunkFiles.
     */
    public interface OnScanJunkChange {
        void onScanJunkChange(String[] size);
    }

    /**
     * onScanning is sent only when a listener registers during a scan. onJunkFileDone is sent when
     * a scan completes, or when a listener registers after one has completed.
     */
    public interface OnScanJunkFile {
        void onScanning();

        void onJunkFileDone();
    }
}
