/*
 * Callbacks PreviewAllPresenter uses to give the activity the first batch, later pages, a
 * confirmed delete and the file count.
 */
package com.alritro.pioneer.cleanr.ui.preview;

import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

import java.util.List;

public interface PreviewAllView {

    void onFindFile(List<SpecialBean> data);

    void onNextPage(List<SpecialBean> nextData);

    void onFileDelete();

    void onCurrentFileCount(int count);
}
