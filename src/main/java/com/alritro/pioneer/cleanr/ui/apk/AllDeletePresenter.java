package com.alritro.pioneer.cleanr.ui.apk;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.ui.apk.view.DeleteView;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.List;

/**
 * The APK files of AllDeleteFragment: taking them from the preload and deleting the selected ones.
 */
public class AllDeletePresenter extends BasePresenter<DeleteView> {

    public void scan(List<AppPkgInfoEntity> list) {
        list.clear();
        list.addAll(PreloadApkFileManager.getInstance().getApkFiles());
        if (getView() != null) getView().onScanFinished();
    }

    /**
     * Deletes the selected files off the main thread and drops each deleted one from the list (a
     * copy-on-write list). A file that can't be deleted stays listed and selected, and the result
     * is false.
     */
    public void deleteSelected(List<AppPkgInfoEntity> list) {
        ThreadPoolUtil.exec(() -> {
            boolean deleted = true;
            for (AppPkgInfoEntity entity : AppPkgInfoEntity.getSelected(list)) {
                if (FileUtil.deleteFileSafely(new File(entity.getFilePath()))) {
                    list.remove(entity);
                } else {
                    deleted = false;
                }
            }
            boolean result = deleted;
            HandlerManager.mainRun(() -> {
                if (getView() != null) getView().onDeleteSelectionFinished(result);
            });
        });
    }
}
