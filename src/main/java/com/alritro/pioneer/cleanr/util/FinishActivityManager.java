package com.alritro.pioneer.cleanr.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities (BaseActivity adds itself in onCreate and leaves in onDestroy), so the app
 * can close them all at once.
 */
public class FinishActivityManager {
    private static final FinishActivityManager MANAGER = new FinishActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        return MANAGER;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /** Closes every open activity, which ends the app's UI. */
    public synchronized void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
