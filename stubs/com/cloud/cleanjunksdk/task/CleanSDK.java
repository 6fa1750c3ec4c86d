// Stand-in for the junk-scan SDK's entry point (com.cloud.cleanjunksdk.task.CleanSDK): hands out, on the main
// thread's next turn as an SDK's own check would, a Clean that scans external storage.
package com.cloud.cleanjunksdk.task;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.cloud.cleanjunksdk.tools.Region;

public class CleanSDK {
    public static void init(Application application, Activity activity, Region region, CheckSdkCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onSuccess(new Clean(application, Environment.getExternalStorageDirectory())));
    }
}
