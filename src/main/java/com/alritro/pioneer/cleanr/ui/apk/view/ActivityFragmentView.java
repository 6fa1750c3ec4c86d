/*
 * Declares one callback, OnTransferListener, for views to implement.
 */
package com.alritro.pioneer.cleanr.ui.apk.view;

public interface ActivityFragmentView {
    void OnTransferListener();
}
