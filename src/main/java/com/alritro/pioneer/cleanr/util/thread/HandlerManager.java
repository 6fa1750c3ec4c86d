package com.alritro.pioneer.cleanr.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts work to the main thread (mainRun, controllerRun) or to one background thread that runs
 * its tasks in order (workRun).
 */
public class HandlerManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static HandlerThread workThread;
    private static Handler work;

    public static void mainRun(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void mainRun(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Delayed UI steps of a screen flow (e.g. opening a page after another one). */
    public static void controllerRun(Runnable runnable, long delayMillis) {
        mainRun(runnable, delayMillis);
    }

    public static synchronized void workRun(Runnable runnable) {
        if (workThread == null || !workThread.isAlive()) {
            workThread = new HandlerThread("work");
            workThread.start();
            work = new Handler(workThread.getLooper());
        }
        work.post(runnable);
    }
}
