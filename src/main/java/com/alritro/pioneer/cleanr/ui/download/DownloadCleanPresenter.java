/*
 * Collects every non-hidden file under the public Download folder on a pool thread, sorts them
 * newest first and posts the rows to the view on the main thread. Selection helpers work on the
 * list the view passes in and flip flags on its entities. deleteSelected deletes on a pool thread
 * and sends the surviving rows to onDeleted. loadFiles, toggle and onDeleted are the overridable
 * steps.
 */
package com.alritro.pioneer.cleanr.ui.download;

import android.os.Environment;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the files of the public Download folder (sub-folders included, hidden entries left out),
 * newest first, and keeps the selection and deletion of the list.
 */
public class DownloadCleanPresenter extends BasePresenter<DownloadCleanView> {

    public void loadFiles() {
        ThreadPoolUtil.exec(() -> {
            List<LargeFileEntity> list = new ArrayList<>();
            // Sorted by lastModified descending: a file modified at 200 comes before one at 100.
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), list);
            Collections.sort(list, (a, b) -> Long.compare(b.getFile().lastModified(), a.getFile().lastModified()));
            HandlerManager.mainRun(() -> show(list));
        });
    }

    private static void collect(File dir, List<LargeFileEntity> list) {
        // Hidden folders are filtered out here, so their contents are never visited. listFiles
        // gives null for an unreadable folder, and the return below then adds nothing for it.
        File[] files = dir.listFiles(f -> !f.isHidden());
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) collect(file, list);
            else list.add(toEntity(file));
        }
    }

    /**
     * Static so that other presenters can build rows the same way. Type 0 marks a picture, 2 a
     * video, and any other value neither.
     */
    public static LargeFileEntity toEntity(File file) {
        LargeFileEntity entity = new LargeFileEntity();
        entity.setFile(file);
        entity.setFileName(file.getName());
        entity.setFileSize(file.length());
        entity.setLastModifiedData(FileUtil.getLastModifiedData(file));
        int type = FileUtil.guessFileType(file.getPath());
        entity.setPicture(type == 0);
        entity.setVideo(type == 2);
        return entity;
    }

    protected void show(List<LargeFileEntity> list) {
        // A view that has detached before the background work ends gets nothing.
        if (getView() != null) getView().onListChanged(list);
    }

    /**
     * Flips one row's selection; false when the row may not change.
     */
    public boolean toggle(List<LargeFileEntity> list, LargeFileEntity item) {
        // The base list places no limit on selection, so every toggle succeeds.
        item.setSelected(!item.isSelected());
        return true;
    }

    public void setAllSelected(List<LargeFileEntity> list, boolean selected) {
        for (LargeFileEntity entity : list) entity.setSelected(selected);
    }

    public int getSelectedNum(List<LargeFileEntity> list) {
        int num = 0;
        for (LargeFileEntity entity : list) if (entity.isSelected()) num++;
        return num;
    }

    public boolean isSelectAll(List<LargeFileEntity> list) {
        // An empty list counts as not all selected; without the isEmpty check, 0 == 0 would tick
        // the box.
        return !list.isEmpty() && getSelectedNum(list) == list.size();
    }

    public long getTotalCheckedSize(List<LargeFileEntity> list) {
        long size = 0;
        for (LargeFileEntity entity : list) if (entity.isSelected()) size += entity.getFileSize();
        return size;
    }

    /**
     * Deletes the selected files off the main thread; the rows whose file is gone leave the list,
     * those that failed stay selected.
     */
    public void deleteSelected(List<LargeFileEntity> list) {
        // A snapshot taken on the main thread, so the worker does not iterate the activity's list
        // while it may change.
        List<LargeFileEntity> rows = new ArrayList<>(list);
        ThreadPoolUtil.exec(() -> {
            List<LargeFileEntity> left = new ArrayList<>();
            for (LargeFileEntity entity : rows) {
                // Unselected rows never reach the delete call. A selected row stays, still
                // selected, only when the deletion reports failure.
                if (!entity.isSelected() || !FileUtil.deleteFileSafely(entity.getFile())) left.add(entity);
            }
            HandlerManager.mainRun(() -> onDeleted(left));
        });
    }

    /**
     * Shows the surviving rows; subclasses may reload instead.
     */
    protected void onDeleted(List<LargeFileEntity> left) {
        show(left);
    }
}
