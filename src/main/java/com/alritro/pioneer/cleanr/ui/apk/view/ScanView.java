/*
 * View callbacks around a scan: one when it starts, one delivering the list of AppPkgInfoEntity
 * results.
 */
package com.alritro.pioneer.cleanr.ui.apk.view;

import com.alritro.pioneer.cleanr.base.IView;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;

import java.util.List;

public interface ScanView extends IView {
    void onScanStarted();
    void onScanFinished(List<AppPkgInfoEntity> entities);
}
