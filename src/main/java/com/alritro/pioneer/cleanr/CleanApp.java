/*
 * Sets up app-wide state when the process starts and guards it against one kind of crash.
 * attachBaseContext runs first and stops the finalizer watchdog daemon through reflection.
 * onCreate then initialises the session, publishes the instance through a static field, registers
 * the activity lifecycle tracker and installs a crash handler that drops watchdog timeouts.
 */
package com.alritro.pioneer.cleanr;

import android.app.Application;
import android.content.Context;

import com.alritro.pioneer.cleanr.ad.ActivityLifecycle;
import com.alritro.pioneer.cleanr.statistical.UmengHelper;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeoutException;

public class CleanApp extends Application {

    private final String TAG = CleanApp.class.getSimpleName();

    public static Application application;
    public static Application getApplication() {
        return application;
    }

    // A new process starts cold; ActivityLifecycle clears it once the app goes to the background.
    public static boolean isCold = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setLogLevel(-1);
        Session.getInstance().init(this);
        application = this;
        new ActivityLifecycle().init(this);
        UmengHelper.get().preInitSDK(this);
        SharedPreferencesUtils.getParam(this, "isReadAgreement", false);
        // Installed last, so exceptions thrown by the earlier setup steps still reach the previous
        // default handler unchanged.
        catchCrash();
    }

    private void catchCrash() {
        // Captured before it is replaced, so every other crash is passed on to it and the
        // platform's normal crash behaviour is kept.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // Only a TimeoutException on the thread named FinalizerWatchdogDaemon is
                // swallowed; returning here leaves the process running.
                if (thread.getName().equals("FinalizerWatchdogDaemon") && ex instanceof TimeoutException) {
                    return;
                }
                defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called here because attachBaseContext runs before onCreate, so the watchdog is stopped
        // as early as the Application allows.
        fixTimeoutException();
    }

    /**
     * 反射解决  java.util.concurrent.TimeoutException: FinalizerWatchdogDaemon crash 异常
     */
    private void fixTimeoutException() {
        try {
            // The nested class is looked up by name, and stop() is looked up on its superclass. If
            // either is absent on the running platform, the exception is printed and startup
            // continues.
            Class<?> daemonsClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stopMethod = daemonsClass.getSuperclass().getDeclaredMethod("stop");
            stopMethod.setAccessible(true);

            Field instanceField = daemonsClass.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            // INSTANCE.stop()
            stopMethod.invoke(instanceField.get(null));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
