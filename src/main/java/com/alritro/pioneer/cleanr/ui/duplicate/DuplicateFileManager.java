package com.alritro.pioneer.cleanr.ui.duplicate;

import android.os.Environment;

import com.alritro.pioneer.cleanr.ui.core.CoreScanFileManager;
import com.alritro.pioneer.cleanr.ui.core.CoreScanListener;
import com.alritro.pioneer.cleanr.ui.core.ScanCallBack;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;
import com.dhl.filescanner.FileScanner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the files of external storage (hidden folders skipped) that hold the same content: files
 * of the same size, then of the same SHA-256 digest, make a group. The home preload runs it first.
 */
public class DuplicateFileManager {
    private static final String TAG = DuplicateFileManager.class.getSimpleName();
    private static final DuplicateFileManager INSTANCE = new DuplicateFileManager();

    // Main thread only.
    private final List<OnDuplicateListener> callbacks = new ArrayList<>();
    private CoreScanListener listener;
    private boolean searching;
    private List<List<File>> groups;

    public interface OnDuplicateListener {
        void onDuplicateList(List<List<File>> groups);
    }

    public static DuplicateFileManager get() {
        return INSTANCE;
    }

    /**
     * Called on the main thread once each search ends, found or not, after the search's callbacks.
     */
    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    /**
     * Searches and hands the groups to the callback (may be null) on the main thread. A call while
     * a search runs waits for that search rather than starting another.
     */
    public void getDuplicateListAsyn(OnDuplicateListener callback) {
        if (callback != null) callbacks.add(callback);
        if (searching) return;
        searching = true;
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        CoreScanFileManager.getInstance().startScanForResult(new String[]{root}, null, false, new ScanCallBack() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                // Reading the contents for the digests leaves the scanner's threads.
                ThreadPoolUtil.exec(() -> {
                    List<List<File>> found = findDuplicates(files);
                    Logger.d(TAG, "duplicate groups", found.size(), "cancelled", isCancel);
                    HandlerManager.mainRun(() -> {
                        groups = found;
                        searching = false;
                        List<OnDuplicateListener> waiting = new ArrayList<>(callbacks);
                        callbacks.clear();
                        for (OnDuplicateListener c : waiting) c.onDuplicateList(getDuplicateListSyn());
                        if (listener != null) listener.finish();
                    });
                });
            }
        });
    }

    /**
     * The groups of the last search, without the copies deleted since (a group left with one file
     * is dropped); null until a search has ended. Main thread.
     */
    public List<List<File>> getDuplicateListSyn() {
        if (groups == null) return null;
        List<List<File>> left = new ArrayList<>();
        for (List<File> group : groups) {
            List<File> files = new ArrayList<>();
            for (File file : group) if (file.exists()) files.add(file);
            if (files.size() > 1) left.add(files);
        }
        return groups = left;
    }

    /**
     * Groups of two or more non-empty files with the same size and digest, each sorted by path,
     * largest files first.
     */
    private static List<List<File>> findDuplicates(List<FileScanner.FindItem> items) {
        Map<Long, List<File>> bySize = new HashMap<>();
        if (items != null) {
            for (FileScanner.FindItem item : items) {
                if (item.size <= 0) continue;
                List<File> same = bySize.get(item.size);
                if (same == null) bySize.put(item.size, same = new ArrayList<>());
                same.add(new File(item.path));
            }
        }
        List<List<File>> result = new ArrayList<>();
        for (List<File> same : bySize.values()) {
            if (same.size() < 2) continue;
            Map<String, List<File>> byDigest = new HashMap<>();
            for (File file : same) {
                String digest = digest(file);
                if (digest == null) continue;
                List<File> group = byDigest.get(digest);
                if (group == null) byDigest.put(digest, group = new ArrayList<>());
                group.add(file);
            }
            for (List<File> group : byDigest.values()) {
                if (group.size() < 2) continue;
                Collections.sort(group);
                result.add(group);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.get(0).length(), a.get(0).length()));
        return result;
    }

    /**
     * The content's digest; null when the file can't be read.
     */
    private static String digest(File file) {
        try {
            return FileUtil.sha256(file);
        } catch (IOException e) {
            return null;
        }
    }
}
