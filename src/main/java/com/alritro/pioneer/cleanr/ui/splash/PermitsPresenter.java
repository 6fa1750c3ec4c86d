/*
 * Presenter with no behaviour of its own, bound to PermitsActivity.
 */
package com.alritro.pioneer.cleanr.ui.splash;

import com.alritro.pioneer.cleanr.base.BasePresenter;

public class PermitsPresenter extends BasePresenter<PermitsActivity> {}
