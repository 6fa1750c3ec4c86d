/*
 * Loads one folder's rows of one file type from the database through WeChatDeepDao for
 * PreviewAllActivity, turns each row into a SpecialBean and hands the list to the view. The first
 * load comes from getCurrentData and further pages of 60 rows from findNextPageFile; page is the
 * paging state, which the activity sets, findNextPageFile advances and the update broadcast
 * reports. Selection changes and deletions are written back to the database.
 */
package com.alritro.pioneer.cleanr.ui.preview;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.AppDatabase;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;
import com.alritro.pioneer.cleanr.ui.special.clean.DeepCleanFragmentPresenter;
import com.alritro.pioneer.cleanr.util.FileUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreviewAllPresenter extends BasePresenter<PreviewAllActivity> {

    private AppDatabase database;
    private final PreviewAllView previewAllView;
    private int page;
    /**
     * Shared by every load: buildItems clears and refills it, so the list passed to the view holds
     * only the latest batch.
     */
    private final List<SpecialBean> junkBeans = new CopyOnWriteArrayList<>();

    public PreviewAllPresenter(PreviewAllView previewAllView) {
        this.previewAllView = previewAllView;
        // The view must also be a Context, as the activity is, or this cast throws
        // ClassCastException.
        database = AppDaoManager.Instance().getDB((Context) previewAllView);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /**
     * The first load covers limit rows, in whole pages.
     */
    public void getCurrentData(String folderName, int fileType, int limit) {
        List<WeChatDeepEntity> entities = DeepCleanFragmentPresenter.queryRows(database, fileType, folderName, limit);
        buildItems(entities, fileType);
        previewAllView.onFindFile(junkBeans);
    }

    /**
     * Each row's path becomes a File that supplies the name, modification date, size and absolute
     * image path; the selection flag comes from the row, and only types 1 and 5 get a fixed icon.
     */
    private void buildItems(List<WeChatDeepEntity> entities, int fileType) {
        junkBeans.clear();
        for (WeChatDeepEntity entity : entities) {
            File file = new File(entity.getFilePath());
            SpecialBean junkBean = new SpecialBean();
            junkBean.setName(file.getName());
            junkBean.setDate(FileUtil.getLastModifiedData(file));
            junkBean.setPath(file.getPath());
            junkBean.setSize(FileUtil.getFileSize2Long(file));
            junkBean.setImg(file.getAbsolutePath());
            junkBean.setFileType(fileType);
            junkBean.setSelect(entity.isSelect());
            if (fileType == 1) {
                junkBean.setImgSrc(R.mipmap.ic_audio);
            } else if (fileType == 5) {
                junkBean.setImgSrc(R.mipmap.ic_voice);
            }
            junkBeans.add(junkBean);
        }
    }

    public void findNextPageFile(String folderName, int type) {
        // The third argument is page * 60, e.g. 180 when page is 3. page then advances by one for
        // the next call.
        List<WeChatDeepEntity> nextEntity = database.WeChatDeepDao().queryPage(type, folderName, page * 60);
        buildItems(nextEntity, type);
        // Advanced only after the query, so the first call reads from the page the activity passed
        // in.
        page++;
        previewAllView.onNextPage(junkBeans);
    }

    public void setCurrentFileCount(String folderName, int fileType) {
        // Counted in the database rather than among loaded items, so rows not yet paged in are
        // included.
        int count = database.WeChatDeepDao().getFileCount(fileType, folderName);
        previewAllView.onCurrentFileCount(count);
    }

    /**
     * Confirm dismisses the dialog and calls the view's onFileDelete, which performs the delete;
     * cancel only dismisses.
     */
    public void showDelDialog(Context context) {
        new CommonDialog.Builder(context)
                .setTitle(context.getString(R.string.sp_clean_wechat_deep_delete_one_file))
                .setDesc(context.getString(R.string.str_delete_later))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        previewAllView.onFileDelete();
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    public void setSelectItem(boolean isChecked, SpecialBean currentItem) {
        // Both the in-memory item and the database row matched by path change, so later loads
        // through buildItems keep the flag.
        currentItem.setSelect(isChecked);
        database.WeChatDeepDao().updateDeepFile(currentItem.getPath(), isChecked);
    }

    public void deleteOneFile(String path) {
        // The row is removed only when the file deletion reports success.
        boolean isDelete = FileUtil.deleteFile2Path(path);
        if (isDelete) {
            database.WeChatDeepDao().deleteDeepFile(path);
        }
    }

    public void sendLocalBroadCastToUpdate(Context context, int itemCount) {
        // Sent through LocalBroadcastManager, so only receivers in this app process get the item
        // count and page.
        Intent intent = new Intent(PreviewAllActivity.FLAG_BROADCAST_TO_UPDATE);
        intent.putExtra(PreviewAllActivity.countItem, itemCount);
        intent.putExtra(PreviewAllActivity.currentPage, page);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
