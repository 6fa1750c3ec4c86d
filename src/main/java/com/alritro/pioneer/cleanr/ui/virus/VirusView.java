package com.alritro.pioneer.cleanr.ui.virus;

import com.alritro.pioneer.cleanr.base.IView;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;

import java.util.List;

/**
 * Callbacks of VirusPresenter; all arrive on the main thread.
 */
public interface VirusView extends IView {
    /** name is the app or file being checked, the done-th of total. */
    void onScanProgress(String name, int done, int total);

    /** Installed apps (with a package name) and APK files (with a path) whose digest is listed. */
    void onScanFinished(List<AppPkgInfoEntity> threats);
}
