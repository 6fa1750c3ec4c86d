/*
 * Presenter for HotSplashActivity that adds nothing beyond what BasePresenter provides.
 */
package com.alritro.pioneer.cleanr.ad;

import com.alritro.pioneer.cleanr.base.BasePresenter;

public class HotPresenter extends BasePresenter<HotSplashActivity> {
}
