package com.alritro.pioneer.cleanr.ui.large;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.ui.large.view.DeleteView;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection, totals, type filter and deletion for one page of the large-file list.
 */
public class ParentFilePresenter extends BasePresenter<ParentFileFragment> {

    // Type tabs of ParentFileFragment, in the order of its labels.
    private static final int TYPE_ALL = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_PICTURE = 3;
    private static final int TYPE_OTHER = 4;

    private final DeleteView mView;

    public ParentFilePresenter(ParentFileFragment fragment) {
        mView = fragment;
    }

    public int getSelectedNum(List<LargeFileEntity> list) {
        int num = 0;
        for (LargeFileEntity entity : list) {
            if (entity.isSelected()) num++;
        }
        return num;
    }

    public long getTotalCheckedSize(List<LargeFileEntity> list) {
        long size = 0;
        for (LargeFileEntity entity : list) {
            if (entity.isSelected()) size += entity.getFileSize();
        }
        return size;
    }

    /**
     * True when the list has items and every one is selected.
     */
    public boolean isSelectAll(List<LargeFileEntity> list) {
        return !list.isEmpty() && getSelectedNum(list) == list.size();
    }

    public void setAllSelected(List<LargeFileEntity> list, boolean selected) {
        for (LargeFileEntity entity : list) {
            entity.setSelected(selected);
        }
    }

    /**
     * The part of the list shown under a type tab; TYPE_ALL gives the list itself.
     */
    public List<LargeFileEntity> configurationData(int type, List<LargeFileEntity> list) {
        if (type == TYPE_ALL) return list;
        List<LargeFileEntity> result = new ArrayList<>();
        for (LargeFileEntity entity : list) {
            if ((type == TYPE_VIDEO && entity.isVideo()) || (type == TYPE_AUDIO && entity.isAudio())
                    || (type == TYPE_PICTURE && entity.isPicture()) || (type == TYPE_OTHER && entity.isOtherFile())) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Deletes the selected files off the main thread and drops each deleted one from the list (a
     * copy-on-write list, so removing while iterating is safe). Files that fail stay listed and
     * selected. The view hears back on the main thread.
     */
    public void deleteSelected(List<LargeFileEntity> list) {
        ThreadPoolUtil.exec(() -> {
            for (LargeFileEntity entity : list) {
                if (entity.isSelected() && FileUtil.deleteFileSafely(entity.getFile())) {
                    list.remove(entity);
                }
            }
            HandlerManager.mainRun(() -> mView.onDeleteSelectionFinished(true));
        });
    }
}
