/*
 * Runs file scans through one shared FileScanner owned by a lazily created singleton. Each full
 * start call first stops any scanner still held, then builds a fresh one from the given suffixes,
 * thread count, depth and hidden-file setting. It then relays that scanner's start and finish
 * events to the caller's ScanCallBack. The shared field means a new start call stops the previous
 * scan.
 */
package com.alritro.pioneer.cleanr.ui.core;

import com.dhl.filescanner.AbstractScanCallback;
import com.dhl.filescanner.FileScanner;

import java.util.List;

public class CoreScanFileManager {
    private final String TAG = CoreScanFileManager.class.getSimpleName();
    /**
     * Scanner from the latest start call; null until the first scan, replaced on every later one.
     */
    private FileScanner mFileScanner;

    /**
     * Initialization-on-demand holder: Holder loads only on the first call, so class
     * initialization creates the instance lazily and exactly once.
     */
    public static CoreScanFileManager getInstance() {
        return CoreScanFileManager.Holder.INSTANCE;
    }

    private void stopScan() {
        if (mFileScanner != null) {
            mFileScanner.stopScan();
        }
    }

    private static class Holder {
        private static final CoreScanFileManager INSTANCE = new CoreScanFileManager();
    }

    /**
     * 开始扫描文件(不含隐藏文件, 返回文件详情, 4个线程, 不限深度)
     *
     * @param rootDirs          根目录文件夹
     * @param targetFileSuffix  需要扫描的文件
     * @param isScanNoMediaMark 为true时以扫描后缀同时作为过滤列表
     * @param scanCallBack      回调
     */
    public void startScanForResult(String[] rootDirs, final String[] targetFileSuffix, final boolean isScanNoMediaMark, final ScanCallBack scanCallBack) {
        // Delegates with hidden files excluded, file details returned, 4 threads and depth -1,
        // meaning no depth limit.
        startScanForResult(rootDirs, targetFileSuffix, isScanNoMediaMark, false, true, 4, -1, scanCallBack);
    }

    /**
     * 开始扫描文件
     *
     * @param rootDirs          根目录文件夹
     * @param targetFileSuffix  需要扫描的文件
     * @param isScanNoMediaMark 为true时以扫描后缀同时作为过滤列表
     * @param includeHide       是否包含隐藏文件
     * @param isFolderDirIntact 是否返回文件详情
     * @param scanThreadsNum    扫描线程数
     * @param scanDepth         扫描深度 负一代表不限深度
     * @param scanCallBack      回调
     */
    public void startScanForResult(String[] rootDirs, final String[] targetFileSuffix, final boolean isScanNoMediaMark, final boolean includeHide, final boolean isFolderDirIntact, final int scanThreadsNum, final int scanDepth, final ScanCallBack scanCallBack) {
        // Stopping first keeps the old scanner from running on once the field below is
        // overwritten.
        stopScan();
        mFileScanner = new FileScanner();
        // With isScanNoMediaMark true the suffix array is passed again as the second argument, so
        // {"apk"} gives {"apk"} for both; with false the second argument is null.
        mFileScanner.setScanParams(targetFileSuffix, isScanNoMediaMark ? targetFileSuffix : null, scanThreadsNum, scanDepth, isFolderDirIntact);
        mFileScanner.setScanHiddenEnable(includeHide);
        mFileScanner.setScanPath(rootDirs);
        mFileScanner.startScan(new AbstractScanCallback() {
            //扫描开始
            @Override
            public void onScanStart() {
                // A null callback is allowed; events are then dropped.
                if (scanCallBack != null) {
                    scanCallBack.onScanStarted();
                }
            }

            /**
             * 扫面结束
             * @param files 结果
             * @param isCancel 是否由于手动停止而回调
             */
            @Override
            public void onScanFinish(final List<FileScanner.FindItem> files, boolean isCancel) {
                if (scanCallBack != null) {
                    scanCallBack.onScanFinish(files, isCancel);
                }
            }
        });

    }

}
