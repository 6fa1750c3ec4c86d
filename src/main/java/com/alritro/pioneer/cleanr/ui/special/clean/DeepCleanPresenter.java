/*
 * Holds the tab titles and the sort ids for the deep-clean screen. createTab copies a TitleNode's
 * folder names into tabTitles and then tells the view to build its tabs. clearSelectState resets
 * the stored selection flag of every deep-file row.
 */
package com.alritro.pioneer.cleanr.ui.special.clean;

import android.content.Context;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.AppDatabase;
import com.alritro.pioneer.cleanr.ui.special.deep.TitleNode;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanPresenter extends BasePresenter<DeepCleanActivity> {

    /**
     * Sort ids read by DeepCleanFragmentPresenter.sortDeepList; there is no size-ascending or
     * name-descending id.
     */
    public static final int DATE_ASCENDING = 1;

    public static final int DATE_DESCENDING = 2;

    public static final int SIZE_DESCENDING = 3;

    public static final int NAME_ASCENDING = 4;
    /**
     * This class only appends to it, so calling createTab twice lists the folders twice.
     */
    protected final List<String> tabTitles = new ArrayList<>();
    private final DeepCleanView deepCleanView;


    public DeepCleanPresenter(DeepCleanView deepCleanView) {
        this.deepCleanView = deepCleanView;

    }

    public void createTab(TitleNode titleNode) {
        tabTitles.addAll(titleNode.getTabFolder());
        deepCleanView.onTabCreate();
    }

    public void clearSelectState(Context context) {
        AppDatabase database = AppDaoManager.Instance().getDB(context);
        database.WeChatDeepDao().updateDeepAllFile(false);
    }
}
