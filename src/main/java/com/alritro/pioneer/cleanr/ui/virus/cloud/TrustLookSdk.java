package com.alritro.pioneer.cleanr.ui.virus.cloud;

import android.content.Context;

// SKELETON: the [video-virus] helper replaces this file.
public class TrustLookSdk {
    private static final TrustLookSdk INSTANCE = new TrustLookSdk();

    public static TrustLookSdk getInstance() {
        return INSTANCE;
    }

    public void initTl(Context context) {
    }
}
