package com.alritro.pioneer.cleanr.ui.duplicate;

import android.app.Activity;

// SKELETON: the [downloads-duplicates] helper replaces this file.
public class DuplicateFileActivity {
    public static void jumpActivity(Activity activity) {
    }
}
