package com.alritro.pioneer.cleanr.ui.download;

import com.alritro.pioneer.cleanr.base.IView;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;

import java.util.List;

public interface DownloadCleanView extends IView {
    /**
     * The rows to show, on the main thread, after loading and after each delete.
     */
    void onListChanged(List<LargeFileEntity> list);
}
