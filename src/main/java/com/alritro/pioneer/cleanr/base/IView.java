/*
 * Gives a presenter the Activity behind an activity or fragment view.
 */
package com.alritro.pioneer.cleanr.base;

import android.app.Activity;

/**
 * @ClassName: IView
 */
public interface IView {

    Activity getCurrentActivity();
}
