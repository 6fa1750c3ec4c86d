// Stand-in for the file-tree scanner library (com.dhl.filescanner.FileScanner): walks the root folders on a pool
// of threads (one task per folder), keeping files that match the suffix filter, within the depth limit, with or
// without hidden entries; stopScan() ends it early and reports isCancel.
package com.dhl.filescanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FileScanner {
    public static class FindItem {
        public String path;
        public long size;
        public long modifyTime;
    }

    private String[] suffixes, noMediaFilter, paths;
    private int threads = 1, depth = -1;
    private boolean detail, hidden;
    private final AtomicBoolean stopped = new AtomicBoolean();
    private final AtomicBoolean finished = new AtomicBoolean();
    private final AtomicInteger pending = new AtomicInteger();
    private final List<FindItem> found = new ArrayList<>();
    private ExecutorService pool;
    private AbstractScanCallback callback;

    /**
     * @param suffixes      file name endings to keep; null or empty keeps every file
     * @param noMediaFilter endings left out inside folders holding a .nomedia mark; null ignores the mark
     * @param depth         folder levels below a root to enter; negative means no limit
     * @param detail        fill size and modifyTime of each item
     */
    public void setScanParams(String[] suffixes, String[] noMediaFilter, int threads, int depth, boolean detail) {
        this.suffixes = suffixes;
        this.noMediaFilter = noMediaFilter;
        this.threads = Math.max(1, threads);
        this.depth = depth;
        this.detail = detail;
    }

    public void setScanHiddenEnable(boolean hidden) {
        this.hidden = hidden;
    }

    public void setScanPath(String[] paths) {
        this.paths = paths;
    }

    public void startScan(AbstractScanCallback callback) {
        this.callback = callback;
        pool = Executors.newFixedThreadPool(threads);
        pending.incrementAndGet();
        pool.execute(() -> {
            callback.onScanStart();
            if (paths != null) {
                for (String p : paths) {
                    if (p != null) submit(new File(p), 0);
                }
            }
            done();
        });
    }

    public void stopScan() {
        stopped.set(true);
    }

    private void submit(File dir, int level) {
        if (!dir.isDirectory()) return;
        pending.incrementAndGet();
        pool.execute(() -> {
            try {
                scanDir(dir, level);
            } finally {
                done();
            }
        });
    }

    private void scanDir(File dir, int level) {
        File[] files = dir.listFiles();
        if (files == null || stopped.get()) return;
        boolean marked = noMediaFilter != null && new File(dir, ".nomedia").exists();
        for (File f : files) {
            if (stopped.get()) return;
            if (!hidden && f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                if (depth < 0 || level < depth) submit(f, level + 1);
            } else if (matches(f.getName(), suffixes, true) && !(marked && matches(f.getName(), noMediaFilter, false))) {
                FindItem item = new FindItem();
                item.path = f.getAbsolutePath();
                if (detail) {
                    item.size = f.length();
                    item.modifyTime = f.lastModified();
                }
                synchronized (found) {
                    found.add(item);
                }
            }
        }
    }

    private static boolean matches(String name, String[] endings, boolean emptyMatchesAll) {
        if (endings == null || endings.length == 0) return emptyMatchesAll;
        String lower = name.toLowerCase(Locale.ROOT);
        for (String e : endings) {
            if (e != null && lower.endsWith(e.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private void done() {
        if (pending.decrementAndGet() == 0 && finished.compareAndSet(false, true)) {
            pool.shutdown();
            List<FindItem> result;
            synchronized (found) {
                result = new ArrayList<>(found);
            }
            callback.onScanFinish(result, stopped.get());
        }
    }
}
