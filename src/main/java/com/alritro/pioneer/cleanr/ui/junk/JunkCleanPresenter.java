package com.alritro.pioneer.cleanr.ui.junk;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.cloud.cleanjunksdk.task.Clean;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.AppDatabase;
import com.alritro.pioneer.cleanr.db.junk.JunkFileEntity;
import com.alritro.pioneer.cleanr.util.SizeUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Builds the category tree from the junk table, keeps the selection and deletes the selected items through the
 * cleaning SDK. Database and disk work runs on HandlerManager's worker; view callbacks on the main thread.
 */
public class JunkCleanPresenter extends BasePresenter<JunkCleanView> {
    /** Category titles by motherIndex. */
    private static final int[] TITLES = {R.string.junk_cat_app_cache, R.string.junk_cat_log, R.string.junk_cat_ad,
            R.string.junk_cat_tmp, R.string.junk_cat_apk};
    /** The SDK handle of JunkCleanManager; null until its init succeeded. */
    Clean sdkClean;
    private final Context context;
    private final AppDatabase database;
    private final List<JunkMotherNode> motherNodes = new ArrayList<>();

    public JunkCleanPresenter(JunkCleanView view) {
        context = view.getCurrentActivity();
        database = AppDaoManager.Instance().getDB(context);
        sdkClean = JunkCleanManager.Instance(context).sdkClean;
    }

    public void initJunkItem() {
        motherNodes.clear();
        for (int i = 0; i < TITLES.length; i++) {
            motherNodes.add(new JunkMotherNode(i, context.getString(TITLES[i])));
        }
        toView(v -> v.onInitJunkItem(motherNodes));
    }

    /** Fills every category with its stored items, all selected. */
    public void getJunkFileFromDB() {
        HandlerManager.workRun(() -> {
            List<List<JunkFileEntity>> found = new ArrayList<>();
            for (JunkMotherNode mother : motherNodes) {
                found.add(database.JunkFileDao().queryJunkFiles(mother.getMotherIndex()));
            }
            toView(v -> {
                boolean empty = true;
                for (int i = 0; i < motherNodes.size(); i++) {
                    JunkMotherNode mother = motherNodes.get(i);
                    long size = 0;
                    mother.getChildNode().clear();
                    for (JunkFileEntity file : found.get(i)) {
                        mother.getChildNode().add(new JunkSonNode(mother, file));
                        size += file.getSize();
                    }
                    mother.setSize(size);
                    mother.setSelect(!found.get(i).isEmpty());
                    empty &= found.get(i).isEmpty();
                }
                if (empty) {
                    v.onJunkEmpty();
                } else {
                    v.onCheckFinish(SizeUtil.formatSize(selectedSize()));
                }
            });
        });
    }

    /** A category toggle sets all its items to the category's new state. */
    public void checkMotherSelectSon(JunkMotherNode mother) {
        boolean select = !mother.isSelect() && !mother.getChildNode().isEmpty();
        for (BaseNode son : mother.getChildNode()) {
            ((JunkSonNode) son).setSelect(select);
        }
        mother.setSelect(select);
        toView(v -> v.onCleanBtnEnable(hasSelection()));
    }

    /** An item toggle; its category stays selected only while all its items are. */
    public void checkSonSelect(JunkSonNode son) {
        son.setSelect(!son.isSelect());
        boolean all = true;
        for (BaseNode other : son.getMother().getChildNode()) {
            all &= ((JunkSonNode) other).isSelect();
        }
        son.getMother().setSelect(all);
        toView(v -> v.onCleanBtnEnable(hasSelection()));
    }

    public void setCleanSizeStr() {
        toView(v -> v.onCleanSizeChange(SizeUtil.formatSize(selectedSize())));
    }

    /** Deletes the selected items from storage, then hands their table keys to the view. */
    public void deleteFile() {
        List<String> paths = new ArrayList<>(), files = new ArrayList<>(), pkgNames = new ArrayList<>();
        for (JunkSonNode son : selected()) {
            JunkFileEntity file = son.getFile();
            if (file.isAppCache()) {
                paths.addAll(file.getCachePaths());
                pkgNames.add(file.getPath());
            } else {
                paths.add(file.getPath());
                files.add(file.getPath());
            }
        }
        if (sdkClean == null) {
            sdkClean = JunkCleanManager.Instance(context).sdkClean;
        }
        HandlerManager.workRun(() -> {
            sdkClean.cleanFiles(paths);
            toView(v -> v.onDeleteAllFile(files, pkgNames));
        });
    }

    private List<JunkSonNode> selected() {
        List<JunkSonNode> list = new ArrayList<>();
        for (JunkMotherNode mother : motherNodes) {
            for (BaseNode son : mother.getChildNode()) {
                if (((JunkSonNode) son).isSelect()) list.add((JunkSonNode) son);
            }
        }
        return list;
    }

    private boolean hasSelection() {
        return !selected().isEmpty();
    }

    private long selectedSize() {
        long size = 0;
        for (JunkSonNode son : selected()) size += son.getFile().getSize();
        return size;
    }

    /** Runs on the main thread while the view is attached. */
    private void toView(Consumer<JunkCleanView> call) {
        HandlerManager.mainRun(() -> {
            if (getView() != null) call.accept(getView());
        });
    }
}
