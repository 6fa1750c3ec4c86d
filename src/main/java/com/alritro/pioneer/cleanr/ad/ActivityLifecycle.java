/*
 * Counts started activities to tell a return from the background apart from a first launch, and on
 * such a return may open HotSplashActivity. The counter rises in onActivityStarted and falls in
 * onActivityStopped. Reaching zero clears CleanApp.isCold, so the next step from 0 to 1 counts as
 * a hot start.
 */
package com.alritro.pioneer.cleanr.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alritro.pioneer.cleanr.CleanApp;
import com.alritro.pioneer.cleanr.util.HomeKeyTrackerUtil;
import com.alritro.pioneer.cleanr.util.Logger;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final String TAG = ActivityLifecycle.class.getSimpleName();
    /**
     * Activities started but not yet stopped. Opening B over A runs B's onStart before A's onStop,
     * so the count goes 1, 2, 1 and never reaches 0.
     */
    private int mFinalCount;
    private HomeKeyTrackerUtil homeKeyTracker;

    public void init(Application application){
        application.registerActivityLifecycleCallbacks(this);
        homeKeyTracker = new HomeKeyTrackerUtil(application);
        homeKeyTracker.startTracker();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        mFinalCount++;
        Logger.d(TAG, "---------mFinalCount", mFinalCount);
        // 判断是否在前台
        if (mFinalCount == 1 && !CleanApp.isCold) {
            Logger.d(TAG, "热启动", activity.toString());
            if( homeKeyTracker.isHomeKeyPressed() ){
                if( AdManager.getInstance().canShow(activity) ){
                    HotSplashActivity.jumpActivity(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 判断是否在后台
        mFinalCount--;
        if (mFinalCount == 0) {
            Logger.d(TAG, "---------onActivityStopped");
            CleanApp.isCold = false;

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
