/*
 * Loads rows of one media type and folder filter from the app database a page of 60 at a time.
 * Each row becomes a SpecialBean built from the file on disk, and the shared junkBeans list is
 * handed to DeepCleanFragmentView callbacks. Selection is kept both on the beans and in the
 * database: single toggles, select-all and deletion each write the change through the DAO before
 * the view is notified. The page counter and the isList flag persist between calls, so
 * findTargetFile must be called in sequence for paging to advance. Sorting, counting and size
 * totals work on lists the caller passes in.
 */
package com.alritro.pioneer.cleanr.ui.special.clean;

import android.content.Context;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.AppDatabase;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.ListUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeepCleanFragmentPresenter extends BasePresenter<DeepCleanFragment> {

    /**
     * buildItems clears and refills this one list on every load, so each callback receives the
     * same list object, holding only the latest page.
     */
    protected final List<SpecialBean> junkBeans = new ArrayList<>();
    private final DeepCleanFragmentView deepCleanFragmentView;
    /**
     * Taken from the AppDaoManager singleton once in the constructor and used by every query and
     * update here.
     */
    private AppDatabase database;
    /**
     * Counts pages already loaded. It is multiplied by 60, the table's page size, to get the
     * query offset.
     */
    private int page = 0;
    /**
     * Applied to each bean buildItems creates: item type 1 when true, 0 otherwise; false until
     * setLayoutChange is called.
     */
    private boolean isList;

    public DeepCleanFragmentPresenter(DeepCleanFragmentView deepCleanFragmentView,
                                      Context context) {
        this.deepCleanFragmentView = deepCleanFragmentView;
        database = AppDaoManager.Instance().getDB(context);
    }

    public int getPage() {
        return page;
    }

    public void getFileCount(Context context, String filter, int type) {
        // The count covers all rows of this type under the filter, not just the loaded pages; a
        // type outside the switch leaves des empty, and the view still receives that empty string.
        int fileCount = database.WeChatDeepDao().getFileCount(type, filter);
        String des = "";
        // 0 images, 1 audio, 2 video, 5 voice messages
        switch (type) {
            case 0:
                des = context.getString(R.string.sp_clean_wechat_deep_img_count,
                        String.valueOf(fileCount));
                break;
            case 2:
                des = context.getString(R.string.sp_clean_wechat_deep_video_count,
                        String.valueOf(fileCount));
                break;
            case 1:
                des = context.getString(R.string.sp_clean_wechat_deep_audio_count,
                        String.valueOf(fileCount));
                break;
            case 5:
                des = context.getString(R.string.sp_clean_wechat_deep_amr_count,
                        String.valueOf(fileCount));
                break;
        }

        deepCleanFragmentView.onFileCount(des);
    }

    /**
     * Loads the next page. With page 2 the offset is 120. isLoadPageOne picks onFindFile over
     * onNextPage.
     */
    public void findTargetFile(String filter, int type, boolean isLoadPageOne) {
        List<WeChatDeepEntity> entities = database.WeChatDeepDao().queryPage(type,
                filter, page * 60);
        buildItems(type, entities);

        // Advanced only after the query, so on a new presenter the first call reads offset 0 and
        // the next reads offset 60.
        page++;

        if (isLoadPageOne) {
            deepCleanFragmentView.onFindFile(junkBeans);
        } else {
            deepCleanFragmentView.onNextPage(junkBeans);
        }

    }

    /**
     * Replaces the contents of junkBeans with one bean per row. The row supplies only the path and
     * the selection flag; name, date, path and size are read from the File. Audio (1) and voice
     * (5) also get a fixed icon resource.
     */
    private void buildItems(int type, List<WeChatDeepEntity> entities) {
        junkBeans.clear();
        for (WeChatDeepEntity entity : entities) {
            final File file = new File(entity.getFilePath());

            SpecialBean junkBean = new SpecialBean();
            junkBean.setName(file.getName());
            junkBean.setDate(FileUtil.getLastModifiedData(file));
            junkBean.setPath(file.getPath());
            junkBean.setSize(FileUtil.getFileSize2Long(file));
            junkBean.setImg(file.getAbsolutePath());
            junkBean.setFileType(type);
            junkBean.setSelect(entity.isSelect());

            junkBean.setItemType(isList ? 1 : 0);
            if (type == 1) {
                junkBean.setImgSrc(R.mipmap.ic_audio);
            } else if (type == 5) {
                junkBean.setImgSrc(R.mipmap.ic_voice);
            }

            junkBeans.add(junkBean);
        }
    }

    /**
     * Rebuilds the list from the first row through at least position rows, then sets page to the
     * caller's size, so the next findTargetFile continues at offset size * 60.
     */
    public void getFileItems(String filter, int type, int position, int size) {
        List<WeChatDeepEntity> entities = queryRows(database, type, filter, position);
        buildItems(type, entities);

        page = size;

        deepCleanFragmentView.onFindFile(junkBeans);
    }

    /**
     * The folder's first rows, read a whole page of 60 at a time until position rows are covered
     * (at least one page).
     */
    public static List<WeChatDeepEntity> queryRows(AppDatabase database, int type, String filter, int position) {
        List<WeChatDeepEntity> entities = new ArrayList<>();
        int offset = 0;
        do {
            entities.addAll(database.WeChatDeepDao().queryItems(type, filter, offset));
            // With position 130 the loop reads offsets 0, 60 and 120, then stops at 180; with
            // position 0 it still reads offset 0 once.
            offset += 60;
        } while (offset < position);
        return entities;
    }

    /**
     * True only when every bean is selected. It returns false at the first unselected bean, and an
     * empty list also returns false because flag starts false.
     */
    protected boolean checkAllItem(List<SpecialBean> junkBeans) {
        boolean flag = false;

        for (SpecialBean junkBean : junkBeans) {
            flag = junkBean.isSelect();

            if (!flag) {
                return false;
            }
        }

        return flag;
    }

    public void setClickItemSelect(SpecialBean junkBean, int position) {
        // The flipped flag is stored for the bean's path before the view refreshes that one
        // position.
        junkBean.setSelect(!junkBean.isSelect());

        database.WeChatDeepDao().updateDeepFile(junkBean.getPath(), junkBean.isSelect());

        deepCleanFragmentView.onSetClickItemSelect(position);
    }

    /**
     * Returns a new list of the selected beans and leaves the input unchanged.
     */
    public List<SpecialBean> getSelectCount(List<SpecialBean> junkBeans) {
        List<SpecialBean> selectItems = new ArrayList<>();
        for (SpecialBean bean : junkBeans) {
            if (bean.isSelect()) {
                selectItems.add(bean);
            }
        }

        return selectItems;
    }

    public void setSelectSize(List<SpecialBean> junkBeans) {
        // Only selected beans are summed, so a list with none selected reports 0.
        long allSelectSize = 0;
        for (SpecialBean junkBean : junkBeans) {
            if (junkBean.isSelect()) {
                allSelectSize += junkBean.getSize();
            }
        }

        deepCleanFragmentView.onSelectSizeChange(allSelectSize);
    }

    /**
     * True as soon as one bean is selected; false for an empty list.
     */
    protected boolean checkAllHasTrue(List<SpecialBean> junkBeans) {
        for (SpecialBean junkBean : junkBeans) {
            if (junkBean.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every bean in datas to isSetAll and writes the same flag for all their paths.
     */
    public void setAllItem(boolean isSetAll, List<SpecialBean> datas) {
        final List<String> needUpdateFile = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            needUpdateFile.add(datas.get(i).getPath());
            datas.get(i).setSelect(isSetAll);
        }
        // The paths are grouped by ListUtil.split with 500, and each group goes to one
        // updateDeepFiles call instead of one call per path.
        final List<List<String>> splits = ListUtil.split(needUpdateFile, 500);
        final Iterator<List<String>> iterator = splits.iterator();
        while (iterator.hasNext()) {
            final List<String> item = iterator.next();
            database.WeChatDeepDao().updateDeepFiles(item, isSetAll);
            iterator.remove();
        }

        deepCleanFragmentView.onSetAllItem();
    }

    /**
     * Changes the item type of beans already in junkBeans and records the choice for later pages.
     * A type other than 0 or 1 leaves existing beans as they are but still sets isList to false.
     */
    public void setLayoutChange(int type) {
        if (type == 0) {
            for (SpecialBean bean : junkBeans) {
                bean.setItemType(0);
            }
        } else if (type == 1) {
            for (SpecialBean bean : junkBeans) {
                bean.setItemType(1);
            }
        }

        isList = type == 1;
        deepCleanFragmentView.onLayoutChange(isList);
    }

    /**
     * Sorts the given list in place and passes it to the view. Lists of 0 or 1 beans return
     * without any callback, and an unknown sortId still calls onSortDeepList with the order
     * unchanged.
     */
    public void sortDeepList(int sortId, List<SpecialBean> sortDeepList) {
        if (sortDeepList.size() <= 1) {
            return;
        }

        switch (sortId) {
            case DeepCleanPresenter.DATE_ASCENDING:
                Collections.sort(sortDeepList,
                        (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
                break;
            case DeepCleanPresenter.DATE_DESCENDING:
                Collections.sort(sortDeepList,
                        (o1, o2) -> o2.getDate().compareTo(o1.getDate()));
                break;
            case DeepCleanPresenter.SIZE_DESCENDING:
                Collections.sort(sortDeepList,
                        (o1, o2) -> Long.compare(o2.getSize(), o1.getSize()));
                break;
            case DeepCleanPresenter.NAME_ASCENDING:
                Collections.sort(sortDeepList,
                        (o1, o2) -> o1.getName().compareTo(o2.getName()));
                break;
        }

        deepCleanFragmentView.onSortDeepList(sortDeepList);
    }

    /**
     * A bean is removed from selectDelItem, its row deleted and onFileDel sent only when
     * deleteFile2Path returns true, so beans whose deletion returned false stay in the list.
     * onDelAllFile follows once the loop ends, whatever the outcome.
     */
    public void deleteFiles(List<SpecialBean> selectDelItem) {
        for (Iterator<SpecialBean> iter = selectDelItem.iterator(); iter.hasNext(); ) {
            final SpecialBean item = iter.next();
            if (FileUtil.deleteFile2Path(item.getPath())) {
                // Removing through the iterator keeps the loop valid while the list shrinks.
                iter.remove();
                database.WeChatDeepDao().deleteDeepFile(item.getPath());

                deepCleanFragmentView.onFileDel(item);
            }
        }

        deepCleanFragmentView.onDelAllFile();
    }

}
