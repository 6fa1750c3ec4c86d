// Stand-in for the file-tree scanner's callback (com.dhl.filescanner). Both calls arrive on a scan thread.
package com.dhl.filescanner;

import java.util.List;

public abstract class AbstractScanCallback {
    public abstract void onScanStart();

    public abstract void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel);
}
