/*
 * Each public action gets the DAO on the calling thread and, for restore and delete, the selected
 * rows too. It then does the database and file work on a ThreadPoolUtil thread and posts the view
 * callback back with HandlerManager.mainRun. The view must be attached when an action starts,
 * since getDao reads it; the posted callbacks check it again because the page may have closed
 * meanwhile.
 */
package com.alritro.pioneer.cleanr.ui.picture;

import android.content.Context;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.picture.ImplPictureBinDao;
import com.alritro.pioneer.cleanr.db.picture.PictureBinDaoEntity;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads, restores and deletes the picture_bin rows on a pool thread; results reach the
 * RecycleBinView on the main thread.
 */
public class PictureRecycleBinPresenter extends BasePresenter<PictureRecycleBinActivity> {
    private final String TAG = PictureRecycleBinPresenter.class.getSimpleName();

    public void queryData() {
        ImplPictureBinDao dao = getDao();
        ThreadPoolUtil.exec(() -> {
            List<PictureBinDaoEntity> entities = dao.queryPicture();
            HandlerManager.mainRun(() -> {
                if (getView() != null) {
                    getView().onDatabaseData(entities);
                }
            });
        });
    }

    /**
     * Writes each selected row's bytes back to its original path; a row leaves the bin only once
     * its file is written.
     */
    public void recycle(List<PictureBinDaoEntity> list) {
        // Both are taken before exec, so the pool thread works from a fixed list made while the
        // view is attached.
        ImplPictureBinDao dao = getDao();
        List<PictureBinDaoEntity> selected = getSelected(list);
        ThreadPoolUtil.exec(() -> {
            for (PictureBinDaoEntity entity : selected) {
                File file = new File(entity.getFilePath());
                // Recreates missing folders; an existing file at the path is overwritten by the
                // stream.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(entity.getBytes());
                } catch (IOException e) {
                    Logger.e(TAG, "restore failed: ", entity.getFilePath(), e);
                    // A failed write skips deleting the row, so the picture stays in the bin for
                    // another try.
                    continue;
                }
                dao.deletePicture(entity);
            }
            HandlerManager.mainRun(() -> {
                if (getView() != null) {
                    getView().onRecycleSuccess();
                }
            });
        });
    }

    public void deleteSelection(List<PictureBinDaoEntity> list) {
        ImplPictureBinDao dao = getDao();
        List<PictureBinDaoEntity> selected = getSelected(list);
        ThreadPoolUtil.exec(() -> {
            // Removes only the rows, with the bytes they hold, in one varargs call; no file on
            // disk is touched.
            dao.deletePicture(selected.toArray(new PictureBinDaoEntity[0]));
            HandlerManager.mainRun(() -> {
                if (getView() != null) {
                    getView().onDeleteSelectionMediumFinished(true);
                }
            });
        });
    }

    private ImplPictureBinDao getDao() {
        Context context = getView().getCurrentActivity();
        return AppDaoManager.Instance().getDB(context).PictureBinDao();
    }

    /**
     * Keeps list order; an empty result means nothing is selected.
     */
    public List<PictureBinDaoEntity> getSelected(List<PictureBinDaoEntity> list) {
        List<PictureBinDaoEntity> selected = new ArrayList<>();
        for (PictureBinDaoEntity entity : list) {
            if (entity.isSelect()) {
                selected.add(entity);
            }
        }
        return selected;
    }
}
