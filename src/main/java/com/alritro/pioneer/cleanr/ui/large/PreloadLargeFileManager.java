/*
 * Scans external storage on each preload and keeps the files over 10 MB as a map from size-range
 * label to entity list. group and toEntity build it in the scan callback, and it is swapped in as
 * a whole. getMapSortLargeFile has nothing to return until a preload has finished; it copies the
 * stored groups on every call, dropping files gone from disk and clearing selection on the shared
 * entities. On the main thread the preload's callback gets the count first, then the listener set
 * with setListener.
 */
package com.alritro.pioneer.cleanr.ui.large;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.dhl.filescanner.FileScanner;
import com.alritro.pioneer.cleanr.ui.core.CoreScanFileManager;
import com.alritro.pioneer.cleanr.ui.core.CoreScanListener;
import com.alritro.pioneer.cleanr.ui.core.ScanCallBack;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the large files of external storage during the home preload and keeps them grouped by
 * size range (the tabs of LargeFileActivity), largest range first.
 */
public class PreloadLargeFileManager {

    private static final String TAG = PreloadLargeFileManager.class.getSimpleName();
    private static final long MB = 1024 * 1024;
    /** Files above this size count as large. */
    private static final long LARGE_FILE_SIZE = 10 * MB;
    // Lower bounds of the groups, matching GROUP_KEYS.
    private static final long[] GROUP_SIZES = {100 * MB, 50 * MB, LARGE_FILE_SIZE};
    /**
     * Searched in this order, so a key's position also fixes its group's place in the map and
     * among the tabs.
     */
    private static final String[] GROUP_KEYS = {"100M以上", "50M-100M", "10M-50M"};

    /**
     * Replaced as a whole by each finished scan and never edited in place; volatile lets readers
     * on other threads see the newest map.
     */
    private volatile Map<String, List<LargeFileEntity>> mLargeFiles = new LinkedHashMap<>();
    private CoreScanListener mListener;

    public interface OnPreloadListener {
        void onPreloaded(int count);
    }

    /**
     * Lazy holder: the single instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    public static PreloadLargeFileManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PreloadLargeFileManager INSTANCE = new PreloadLargeFileManager();
    }

    /**
     * Called on the main thread after each preload, once the callback has had the count.
     */
    public void setListener(CoreScanListener listener) {
        mListener = listener;
    }

    /**
     * Scans external storage (hidden folders skipped) and reports the number of large files on the
     * main thread.
     */
    public void preloadLargerFile(OnPreloadListener callback) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // One root and a null second argument; all grouping waits until onScanFinish delivers the
        // whole result list.
        CoreScanFileManager.getInstance().startScanForResult(new String[]{root}, null, false, new ScanCallBack() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                // A cancelled scan still replaces the stored groups with whatever it had found,
                // since isCancel is only logged.
                Map<String, List<LargeFileEntity>> map = group(files);
                mLargeFiles = map;
                int count = 0;
                for (List<LargeFileEntity> list : map.values()) count += list.size();
                Logger.d(TAG, "large files", count, "cancelled", isCancel);
                // count changes in the loop, so the posted lambda needs this final copy.
                int total = count;
                HandlerManager.mainRun(() -> {
                    if (callback != null) callback.onPreloaded(total);
                    if (mListener != null) mListener.finish();
                });
            }
        });
    }

    /**
     * The groups with files still on disk, each an ArrayList (the pages parcel it) sorted by size,
     * largest first, and nothing selected.
     */
    public Map<String, List<LargeFileEntity>> getMapSortLargeFile() {
        // LinkedHashMap keeps the stored group order; a group whose files are all gone is left
        // out, so an empty map means no tabs.
        Map<String, List<LargeFileEntity>> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<LargeFileEntity>> group : mLargeFiles.entrySet()) {
            ArrayList<LargeFileEntity> list = new ArrayList<>();
            for (LargeFileEntity entity : group.getValue()) {
                if (!entity.getFile().exists()) continue;
                // Clears the flag on the stored entity itself, so a selection made on an earlier
                // visit does not carry over.
                entity.setSelected(false);
                list.add(entity);
            }
            if (!list.isEmpty()) map.put(group.getKey(), list);
        }
        return map;
    }

    private static Map<String, List<LargeFileEntity>> group(List<FileScanner.FindItem> files) {
        Map<String, List<LargeFileEntity>> map = new LinkedHashMap<>();
        // A null scan result gives an empty map rather than failing.
        if (files == null) return map;
        for (FileScanner.FindItem item : files) {
            if (item.size <= LARGE_FILE_SIZE) continue;
            // Walks down the bounds until the size exceeds one: 60 MB is not above 100 MB, so g
            // becomes 1; it is above 50 MB, so it lands in 50M-100M. Exactly 100 MB also goes
            // there. The loop stops by index 2 at the latest because sizes at or below 10 MB were
            // skipped.
            int g = 0;
            while (item.size <= GROUP_SIZES[g]) g++;
            List<LargeFileEntity> list = map.get(GROUP_KEYS[g]);
            if (list == null) map.put(GROUP_KEYS[g], list = new ArrayList<>());
            list.add(toEntity(item));
        }
        // Groups in the order of GROUP_KEYS, files largest first.
        Map<String, List<LargeFileEntity>> sorted = new LinkedHashMap<>();
        for (String key : GROUP_KEYS) {
            List<LargeFileEntity> list = map.get(key);
            if (list == null) continue;
            // Descending by size; Long.compare avoids the overflow that subtracting two longs and
            // casting to int could give.
            Collections.sort(list, (o1, o2) -> Long.compare(o2.getFileSize(), o1.getFileSize()));
            sorted.put(key, list);
        }
        return sorted;
    }

    private static LargeFileEntity toEntity(FileScanner.FindItem item) {
        File file = new File(item.path);
        LargeFileEntity entity = new LargeFileEntity();
        entity.setItemType(LargeFileEntity.TYPE_LIST);
        entity.setFile(file);
        entity.setFileName(file.getName());
        entity.setFilePath(item.path);
        entity.setFileSize(item.size);
        entity.setLastModifiedData(FileUtil.getLastModifiedData(file));
        // The type code sets exactly one kind flag; only videos pay for reading a duration.
        switch (FileUtil.guessFileType(item.path)) {
            case 0:
                entity.setPicture(true);
                break;
            case 1:
            case 5:
                entity.setAudio(true);
                break;
            case 2:
                entity.setVideo(true);
                entity.setDuration(readDuration(item.path));
                break;
            default:
                // APKs also show under the "other" type tab.
                entity.setApk(item.path.toLowerCase(Locale.ROOT).endsWith(".apk"));
                entity.setOtherFile(true);
                break;
        }
        return entity;
    }

    /**
     * The video's length in ms, 0 when it can't be read.
     */
    private static int readDuration(String path) {
        // The release in finally frees the retriever on every path; its own exceptions are
        // swallowed so they cannot replace the returned value.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Unreadable sources and non-numeric durations throw runtime exceptions, caught below,
            // so the result is 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
