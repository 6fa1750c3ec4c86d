/*
 * Receives scan start, then the found items and whether the scan ended through cancellation.
 */
package com.alritro.pioneer.cleanr.ui.core;

import com.dhl.filescanner.FileScanner;

import java.util.List;

public interface ScanCallBack {
    void onScanStarted();

    void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel);
}
