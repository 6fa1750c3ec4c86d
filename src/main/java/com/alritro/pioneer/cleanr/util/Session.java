/*
 * One shared instance; getContext answers null until init runs. init keeps the application
 * context, so it outlives any activity passed in.
 */
package com.alritro.pioneer.cleanr.util;

import android.content.Context;

/**
 * Holds the application context, set once by CleanApp.onCreate.
 */
public class Session {
    private static final Session INSTANCE = new Session();
    private Context context;

    public static Session getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
