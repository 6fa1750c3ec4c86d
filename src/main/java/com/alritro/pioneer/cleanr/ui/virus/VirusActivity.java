package com.alritro.pioneer.cleanr.ui.virus;

import android.app.Activity;

// SKELETON: the [video-virus] helper replaces this file.
public class VirusActivity {
    public static void jumpActivity(Activity activity) {
    }
}
