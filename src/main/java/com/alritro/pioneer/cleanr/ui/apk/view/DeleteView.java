/*
 * View callbacks for when a scan ends and whether deleting the selection succeeded.
 */
package com.alritro.pioneer.cleanr.ui.apk.view;

import com.alritro.pioneer.cleanr.base.IView;

public interface DeleteView extends IView {

    void onScanFinished();

    void onDeleteSelectionFinished(boolean result);
}
