package com.alritro.pioneer.cleanr.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Gives the one AppDatabase of the running application.
 */
public class AppDaoManager {
    private static final AppDaoManager INSTANCE = new AppDaoManager();
    private AppDatabase database;
    private Context appContext;

    public static AppDaoManager Instance() {
        return INSTANCE;
    }

    /**
     * Screens query it on the main thread too (selection flags, the clear on leaving), so main
     * thread queries are allowed. A new application instance (a new process or test) gets its own.
     */
    public synchronized AppDatabase getDB(Context context) {
        Context app = context.getApplicationContext();
        if (database == null || appContext != app) {
            appContext = app;
            database = Room.databaseBuilder(app, AppDatabase.class, "cleanr.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }
}
