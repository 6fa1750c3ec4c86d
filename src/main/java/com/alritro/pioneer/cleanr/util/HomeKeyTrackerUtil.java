package com.alritro.pioneer.cleanr.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks ACTION_CLOSE_SYSTEM_DIALOGS broadcasts; once a home or recent-apps reason arrives the
 * flag stays true until startTracker or setHomeKeyPressed(false) clears it.
 */
public class HomeKeyTrackerUtil {

    private static final String TAG = HomeKeyTrackerUtil.class.getSimpleName();

    private AtomicBoolean isHomeKeyPressed = new AtomicBoolean(false);

    private AtomicBoolean startHomeKeyTracker = new AtomicBoolean(false);

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS_KEY = "recentapps";

    private Context context;

    private IntentFilter filter;

    public void setContext(Context context) {
        this.context = context;
    }

    public HomeKeyTrackerUtil(Context context) {
        this.context = context;

        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Start to detect home key press
     */
    public void startTracker() {
        // The first argument becomes the log tag; the values are joined after it, not placed into
        // the %s slots.
        Logger.d("startTracker %s, %s", isHomeKeyPressed, startHomeKeyTracker.get());
        // Registers at most once until stopTracker clears startHomeKeyTracker.
        if (!startHomeKeyTracker.get()) {
            startHomeKeyTracker.set(true);
            //set is home press to false
            setHomeKeyPressed(false);
            if (context != null && context.getApplicationContext() != null) {
                // Registered on the application context because stopTracker unregisters through
                // that same context.
                context.getApplicationContext().registerReceiver(broadcastReceiver, filter);
            }
        } else {
            Logger.d("startTracker isRunning %s, %s", startHomeKeyTracker.get(), isHomeKeyPressed);
        }
    }

    /**
     * Stop to detect home key press
     */
    public void stopTracker() {
        if (startHomeKeyTracker.get() && context != null && context.getApplicationContext() != null) {
            context.getApplicationContext().unregisterReceiver(broadcastReceiver);
            // Clearing the flag makes a second stopTracker do nothing instead of unregistering
            // a receiver that is no longer registered, and lets startTracker register again.
            startHomeKeyTracker.set(false);
        }
    }

    /**
     * check if the home key is pressed
     * @return true: pressed; false: not pressed
     */
    public boolean isHomeKeyPressed() {
        Logger.d("isHomeKeyPressed %s", isHomeKeyPressed);
        return isHomeKeyPressed.get();
    }

    public void setHomeKeyPressed(boolean homeKeyPressed) {
        isHomeKeyPressed.set(homeKeyPressed);
        Logger.d("setHomeKeyPressed %s", isHomeKeyPressed);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                Logger.d(TAG, "home key press down");
                // 按Home键 或者 最近任务键
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                Logger.d("home key press down %s", reason);
                if (reason != null && (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)
                        || reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS_KEY))) {
                    //set is home press to true
                    setHomeKeyPressed(true);
                    Logger.d("home key press down %s, %s", HomeKeyTrackerUtil.class, HomeKeyTrackerUtil.this.isHomeKeyPressed());
                }
            }
        }
    };
}
