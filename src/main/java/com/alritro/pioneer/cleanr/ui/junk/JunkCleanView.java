package com.alritro.pioneer.cleanr.ui.junk;

import com.alritro.pioneer.cleanr.base.IView;

import java.util.List;

/**
 * Callbacks of JunkCleanPresenter; all arrive on the main thread.
 */
public interface JunkCleanView extends IView {
    /** The five category rows, still without files. */
    void onInitJunkItem(List<JunkMotherNode> results);

    void refreshItem(int position);

    /** The stored scan results are listed, all selected; selectSize is their total. */
    void onCheckFinish(String selectSize);

    void onCleanSizeChange(String selectSize);

    /** The selection changed; the button is enabled while anything is selected. */
    void onCleanBtnEnable(boolean btnEnable);

    /** The selected files are deleted from storage; their rows (file paths, app cache packages) are to go. */
    void onDeleteAllFile(List<String> delJunkFileNames, List<String> pkgNames);

    void onJunkEmpty();
}
