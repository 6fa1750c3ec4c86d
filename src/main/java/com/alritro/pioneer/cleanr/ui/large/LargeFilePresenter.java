/*
 * Loads the grouped large files for LargeFileActivity and sorts a page's file list in place.
 * getCurrentFiles reads the groups on a pool thread and posts them back to the main thread, while
 * sortList runs synchronously from the menu handler.
 */
package com.alritro.pioneer.cleanr.ui.large;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.ui.large.view.ScanView;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LargeFilePresenter extends BasePresenter<LargeFileActivity> {

    private final String TAG = "LargeFilePresenter";

    private ScanView mView;

    /**
     * Instance constants that sortList compares by value; any other value leaves the list
     * unchanged.
     */
    public final int DATE_ASCENDING = 1;
    public final int DATE_DESCENDING = 2;
    public final int SIZE_DESCENDING = 3;
    public final int NAME_ASCENDING = 4;

    public LargeFilePresenter(LargeFileActivity activity) {
        mView = activity;
    }

    public void getCurrentFiles() {

        mView.onScanStarted();

        ThreadPoolUtil.exec(() -> {

            Map<String, List<LargeFileEntity>> groups = PreloadLargeFileManager.getInstance().getMapSortLargeFile();

            // A null or empty result returns without posting, so onScanFinished is never called
            // and the view gets no finish signal.
            if (groups == null || groups.size() <= 0) return;

            HandlerManager.mainRun(() -> {
                mView.onScanFinished(groups);
            });

        });

    }

    public void sortList(List<LargeFileEntity> list, int rule) {
        if (list == null || list.size() < 1) return;
        switch (rule) {
            case DATE_ASCENDING:
                // Compares o2 to o1, so the newest modification time comes first.
                Collections.sort(list, (o1, o2) -> o2.getFileLastModifiedTime().compareTo(o1.getFileLastModifiedTime()));
                break;
            case DATE_DESCENDING:
                Collections.sort(list, (o1, o2) -> o1.getFileLastModifiedTime().compareTo(o2.getFileLastModifiedTime()));
                break;
            case SIZE_DESCENDING:
                // Largest first: sizes 5, 20, 10 become 20, 10, 5.
                Collections.sort(list, (o1, o2) -> Long.compare(o2.getFileSize(), o1.getFileSize()));
                break;
            case NAME_ASCENDING:
                // Uses plain String compareTo, so uppercase names sort before lowercase ones.
                Collections.sort(list, (o1, o2) -> o1.getFileName().compareTo(o2.getFileName()));
                break;
            default:
                break;
        }
    }

}
