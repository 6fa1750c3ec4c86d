/*
 * Callbacks for a picture scan: one when it starts, and one with the finished node list to
 * display.
 */
package com.alritro.pioneer.cleanr.ui.picture.view;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.alritro.pioneer.cleanr.base.IView;

import java.util.List;

public interface ScanPictureView extends IView {

    void onScanPictureStarted();

    void onScanPictureFinished(List<BaseNode> nodeList);

}
