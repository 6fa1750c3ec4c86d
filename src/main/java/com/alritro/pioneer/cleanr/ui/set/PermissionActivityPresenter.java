/*
 * Empty presenter tied to PermissionActivity; all behavior comes from BasePresenter.
 */
package com.alritro.pioneer.cleanr.ui.set;

import com.alritro.pioneer.cleanr.base.BasePresenter;

public class PermissionActivityPresenter extends BasePresenter<PermissionActivity>{
}
