/*
 * Presenter for the photo screen, adding no members to BasePresenter.
 */
package com.alritro.pioneer.cleanr.ui.large;

import com.alritro.pioneer.cleanr.base.BasePresenter;

public class LargePhotoPresenter extends BasePresenter<LargePhotoActivity> {

}
