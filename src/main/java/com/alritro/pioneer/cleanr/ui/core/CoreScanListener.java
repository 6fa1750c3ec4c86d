/*
 * Declares one no-argument callback, finish(), for completion notices.
 */
package com.alritro.pioneer.cleanr.ui.core;

public interface CoreScanListener {
    void finish();
}
