/*
 * View callback, extending IView, signalling that the installed-package work has finished.
 */
package com.alritro.pioneer.cleanr.ui.apk.view;

import com.alritro.pioneer.cleanr.base.IView;

public interface InstalledView extends IView {
    void onPackageInstalledFinished();
}
