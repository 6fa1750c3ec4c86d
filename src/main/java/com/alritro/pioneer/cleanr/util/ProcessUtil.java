/*
 * Finds this process's pid among the running processes and compares that process's name with the
 * package name.
 */
package com.alritro.pioneer.cleanr.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtil {

    /**
     * True in the process named after the package (not in ":name" side processes).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // A null process list, or no entry for this pid, counts as the main process.
        return true;
    }
}
