/*
 * Empty presenter tied to AllResultActivity; all behavior comes from BasePresenter.
 */
package com.alritro.pioneer.cleanr.ui.resultpage;

import com.alritro.pioneer.cleanr.base.BasePresenter;

public class AllResultPresenter extends BasePresenter<AllResultActivity> {
}
