// Stands in for the XXPermissions library (com.hjq.permissions): runtime permission checks, and requests through
// the activity's result registry.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger sRequestCount = new AtomicInteger();
    private final ComponentActivity mActivity;
    private String[] mPermissions = new String[0];

    private XXPermissions(ComponentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Answers at once when all are granted, else asks the system and answers with its result. */
    public void request(OnPermissionCallback callback) {
        if (isGranted(mActivity, mPermissions)) {
            callback.onGranted(Arrays.asList(mPermissions), true);
            return;
        }
        // Every name goes to the system's runtime permission dialog, whereas XXPermissions itself
        // opens the matching settings page for special permissions such as
        // MANAGE_EXTERNAL_STORAGE.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = mActivity.getActivityResultRegistry().register("XXPermissions#" + sRequestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String permission : mPermissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            never |= !mActivity.shouldShowRequestPermissionRationale(permission);
                        }
                    }
                    if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
                    if (!denied.isEmpty()) callback.onDenied(denied, never);
                });
        launcher[0].launch(mPermissions);
    }
}
