/*
 * Callbacks from SpecialDeepPresenter: the scanned node list and the formatted total size.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public interface SpecialDeepView {
    void onFindDeepFile(List<BaseNode> deepFiles);
    void onDeepFileAllSize(String allSize);
}
