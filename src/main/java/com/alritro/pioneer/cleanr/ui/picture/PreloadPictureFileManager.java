package com.alritro.pioneer.cleanr.ui.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.core.CoreScanFileManager;
import com.alritro.pioneer.cleanr.ui.core.CoreScanListener;
import com.alritro.pioneer.cleanr.ui.core.ScanCallBack;
import com.alritro.pioneer.cleanr.ui.picture.node.RootFooterNode;
import com.alritro.pioneer.cleanr.ui.picture.node.RootTitleNode;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dhl.filescanner.FileScanner;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the pictures and videos on external storage during the home preload and keeps them for the
 * picture clean pages: one group per folder they sit in, led by the group of pictures that look
 * alike. The lists stay as they were found; each time the preview is read only the files that exist
 * then are shown, so files deleted since drop out and files restored from the bin come back.
 */
public class PreloadPictureFileManager {
    private final String TAG = PreloadPictureFileManager.class.getSimpleName();
    private static final int PREVIEW_NUM = 5;
    /**
     * Two pictures look alike when at most this many of their 64 difference-hash bits differ and
     * their average colours differ by at most SIMILAR_COLOR in each channel.
     */
    private static final int SIMILAR_BITS = 6;
    private static final int SIMILAR_COLOR = 24;
    /**
     * Brightness step (about 5 of 255) below which neighbouring cells count as equal, so noise
     * in flat areas sets no bits.
     */
    private static final int GRAY_MARGIN = 512;

    private CoreScanListener listener;
    private List<SecondPreviewNode> mediums = new ArrayList<>();
    /** The files of mediums that existed at the last rebuild. */
    private List<SecondPreviewNode> shown = new ArrayList<>();
    private List<List<SecondPreviewNode>> similarGroups = new ArrayList<>();
    private Map<String, List<SecondPreviewNode>> directoryDCIMs = new LinkedHashMap<>();

    public static PreloadPictureFileManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PreloadPictureFileManager INSTANCE = new PreloadPictureFileManager();
    }

    /**
     * Called on the main thread after each preload, after the preload's own callback.
     */
    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    public void preloadPictureFile(CoreScanListener callback) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        CoreScanFileManager.getInstance().startScanForResult(new String[]{root}, null, false, new ScanCallBack() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                // Decoding every picture for its hash is slow, so it leaves the scanner's threads.
                ThreadPoolUtil.exec(() -> {
                    load(files);
                    HandlerManager.mainRun(() -> {
                        if (callback != null) {
                            callback.finish();
                        }
                        if (listener != null) {
                            listener.finish();
                        }
                    });
                });
            }
        });
    }

    private void load(List<FileScanner.FindItem> files) {
        List<SecondPreviewNode> found = new ArrayList<>();
        if (files != null) {
            for (FileScanner.FindItem item : files) {
                int type = FileUtil.guessFileType(item.path);
                if (type == 0 || type == 2) {
                    found.add(new SecondPreviewNode(new File(item.path), item.size, item.modifyTime, type == 2));
                }
            }
        }
        // Newest first, so folders come in the order of their latest picture or video.
        Collections.sort(found, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        List<List<SecondPreviewNode>> similar = findSimilar(found);
        synchronized (this) {
            mediums = found;
            similarGroups = similar;
            rebuild();
        }
        Logger.d(TAG, "mediums: ", found.size(), " similar groups: ", similar.size());
    }

    /**
     * Pictures that look like an earlier one of the list join its group; groups of one are dropped.
     */
    private static List<List<SecondPreviewNode>> findSimilar(List<SecondPreviewNode> found) {
        List<SecondPreviewNode> pictures = new ArrayList<>();
        List<long[]> signs = new ArrayList<>();
        for (SecondPreviewNode node : found) {
            long[] sign = node.isPicture() ? signature(node.getFilePath()) : null;
            if (sign != null) {
                pictures.add(node);
                signs.add(sign);
            }
        }
        List<List<SecondPreviewNode>> groups = new ArrayList<>();
        boolean[] grouped = new boolean[pictures.size()];
        for (int i = 0; i < pictures.size(); i++) {
            if (grouped[i]) {
                continue;
            }
            List<SecondPreviewNode> group = new ArrayList<>();
            group.add(pictures.get(i));
            for (int j = i + 1; j < pictures.size(); j++) {
                if (!grouped[j] && isSimilar(signs.get(i), signs.get(j))) {
                    grouped[j] = true;
                    group.add(pictures.get(j));
                }
            }
            if (group.size() > 1) {
                groups.add(group);
            }
        }
        return groups;
    }

    private static boolean isSimilar(long[] a, long[] b) {
        if (Long.bitCount(a[0] ^ b[0]) > SIMILAR_BITS) {
            return false;
        }
        int ca = (int) a[1], cb = (int) b[1];
        return Math.abs(Color.red(ca) - Color.red(cb)) <= SIMILAR_COLOR
                && Math.abs(Color.green(ca) - Color.green(cb)) <= SIMILAR_COLOR
                && Math.abs(Color.blue(ca) - Color.blue(cb)) <= SIMILAR_COLOR;
    }

    /**
     * {difference hash, average colour} of the picture seen as 9x8 cells of average brightness:
     * a bit is set where a cell is clearly brighter than its right neighbour. Null when the file
     * does not decode or is too small to hash.
     */
    private static long[] signature(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        if (options.outWidth < 9 || options.outHeight < 8) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 64);
        Bitmap decoded = decode(path, options);
        if (decoded == null) {
            return null;
        }
        int w = decoded.getWidth(), h = decoded.getHeight();
        int[] pixels = new int[w * h];
        decoded.getPixels(pixels, 0, w, 0, 0, w, h);
        decoded.recycle();
        long[] cells = new long[72];
        int[] counts = new int[72];
        long red = 0, green = 0, blue = 0;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int cell = (i / w * 8 / h) * 9 + i % w * 9 / w;
            cells[cell] += Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11;
            counts[cell]++;
            red += Color.red(p);
            green += Color.green(p);
            blue += Color.blue(p);
        }
        long hash = 0;
        for (int i = 0; i < 72; i++) {
            if (i % 9 < 8) {
                hash = hash << 1 | (cells[i] / counts[i] > cells[i + 1] / counts[i + 1] + GRAY_MARGIN ? 1 : 0);
            }
        }
        return new long[]{hash, Color.rgb((int) (red / pixels.length), (int) (green / pixels.length), (int) (blue / pixels.length))};
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Regroups the files that exist now: the similar group (only groups holding two or more of
     * them) first, then one group per folder name.
     */
    private synchronized void rebuild() {
        shown = existing(mediums);
        List<SecondPreviewNode> similar = new ArrayList<>();
        for (List<SecondPreviewNode> group : similarGroups) {
            List<SecondPreviewNode> left = existing(group);
            if (left.size() > 1) {
                similar.addAll(left);
            }
        }
        Map<String, List<SecondPreviewNode>> directories = new LinkedHashMap<>();
        if (!similar.isEmpty()) {
            directories.put(Session.getInstance().getContext().getString(R.string.picture_title_detail_sim_title), similar);
        }
        for (SecondPreviewNode node : shown) {
            String folder = node.getFile().getParentFile().getName();
            List<SecondPreviewNode> list = directories.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                directories.put(folder, list);
            }
            list.add(node);
        }
        directoryDCIMs = directories;
    }

    private static List<SecondPreviewNode> existing(List<SecondPreviewNode> nodes) {
        List<SecondPreviewNode> left = new ArrayList<>();
        for (SecondPreviewNode node : nodes) {
            if (node.getFile().exists()) {
                left.add(node);
            }
        }
        return left;
    }

    /**
     * Group title to all of its pictures and videos. PictureDetailActivity deletes from these
     * lists in place.
     */
    public synchronized Map<String, List<SecondPreviewNode>> getDirectoryDCIMs() {
        return directoryDCIMs;
    }

    /**
     * Refreshed groups as PictureAdapter shows them: a title with the group size, the first five
     * items and a footer that opens the whole group.
     */
    public synchronized List<BaseNode> getPreloadPreviewNodeData() {
        rebuild();
        List<BaseNode> list = new ArrayList<>();
        for (Map.Entry<String, List<SecondPreviewNode>> group : directoryDCIMs.entrySet()) {
            List<SecondPreviewNode> nodes = group.getValue();
            List<BaseNode> children = new ArrayList<>(nodes.subList(0, Math.min(PREVIEW_NUM, nodes.size())));
            children.add(new RootFooterNode(group.getKey()));
            String[] size = FileUtil.getFileSize(totalSize(nodes));
            list.add(new RootTitleNode(group.getKey(), size[0] + size[1], children));
        }
        return list;
    }

    /**
     * {picture count, video count}.
     */
    public synchronized String[] getTotalPictureAndVideoSize() {
        int pictures = 0;
        for (SecondPreviewNode node : shown) {
            if (node.isPicture()) {
                pictures++;
            }
        }
        return new String[]{String.valueOf(pictures), String.valueOf(shown.size() - pictures)};
    }

    public synchronized long getTotalFileSizeToShowUi() {
        return totalSize(shown);
    }

    private static long totalSize(List<SecondPreviewNode> nodes) {
        long size = 0;
        for (SecondPreviewNode node : nodes) {
            size += node.getFileSize();
        }
        return size;
    }
}
