package com.alritro.pioneer.cleanr.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for background work (file reads, deletes, database queries).
 */
public class ThreadPoolUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void exec(Runnable runnable) {
        POOL.execute(runnable);
    }
}
