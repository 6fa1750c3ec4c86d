/*
 * One callback, sent after DeepCleanPresenter has filled its tab titles.
 */
package com.alritro.pioneer.cleanr.ui.special.clean;

public interface DeepCleanView {
    void onTabCreate();
}
