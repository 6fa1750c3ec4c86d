/*
 * Presenter for GuideActivity; it adds nothing to BasePresenter.
 */
package com.alritro.pioneer.cleanr.ui.guide;

import com.alritro.pioneer.cleanr.base.BasePresenter;

public class GuidePresenter extends BasePresenter<GuideActivity> {
}
