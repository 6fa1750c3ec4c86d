/*
 * Callbacks DeepCleanFragmentPresenter uses to push results to the UI: counts, loaded pages,
 * selection and size changes, layout and sort changes, and per-file and final deletion notices.
 */
package com.alritro.pioneer.cleanr.ui.special.clean;

import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

import java.util.List;

public interface DeepCleanFragmentView {
    void onFileCount(String count);

    void onFindFile(List<SpecialBean> junkBeans);

    void onNextPage(List<SpecialBean> junkBeans);

    void onSetClickItemSelect(int position);

    void onSelectSizeChange(long sizeAll);

    void onSetAllItem();

    void onLayoutChange(boolean isList);

    void onSortDeepList(List<SpecialBean> deepList);

    void onFileDel(SpecialBean item);

    void onDelAllFile();
}
