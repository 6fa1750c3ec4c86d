package com.alritro.pioneer.cleanr.ui.download;

import android.app.Activity;

// SKELETON: the [downloads-duplicates] helper replaces this file.
public class DownloadCleanActivity {
    public static void startMe(Activity activity) {
    }
}
