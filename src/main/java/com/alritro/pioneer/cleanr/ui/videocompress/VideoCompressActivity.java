package com.alritro.pioneer.cleanr.ui.videocompress;

import android.app.Activity;

// SKELETON: the [video-virus] helper replaces this file.
public class VideoCompressActivity {
    public static void jumpActivity(Activity activity) {
    }
}
