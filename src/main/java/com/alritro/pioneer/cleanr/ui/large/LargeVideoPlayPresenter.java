/*
 * Presenter for the video player screen; adds nothing beyond BasePresenter.
 */
package com.alritro.pioneer.cleanr.ui.large;

import com.alritro.pioneer.cleanr.base.BasePresenter;

public class LargeVideoPlayPresenter extends BasePresenter<LargeVideoPlayActivity> {
}
