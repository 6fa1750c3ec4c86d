/*
 * Builds each toast from the context held by Session. On the main thread it shows at once; from
 * any other thread it is posted to the main thread.
 */
package com.alritro.pioneer.cleanr.util;

import android.os.Looper;
import android.widget.Toast;

import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

/**
 * Toasts with the application context; callable from any thread.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Runnable show = () -> Toast.makeText(Session.getInstance().getContext(), msg, duration).show();
        // A Toast needs a looper thread, so work off the main thread is posted and shows after the
        // main thread's current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HandlerManager.mainRun(show);
        }
    }
}
