/*
 * Callback telling the view whether deleting the selection finished.
 */
package com.alritro.pioneer.cleanr.ui.large.view;

import com.alritro.pioneer.cleanr.base.IView;

/**
 * 完成删除操作后的界面回调
 */
public interface DeleteView extends IView {
    void onDeleteSelectionFinished(boolean isFinished);
}
