package com.alritro.pioneer.cleanr.statistical;

import android.content.Context;

/**
 * Wraps the Umeng analytics SDK, which this build does not hold: it only records that pre-init
 * (at app start) and init (after the agreement) ran.
 */
public final class UmengHelper {

    private static final UmengHelper INSTANCE = new UmengHelper();
    private boolean preInit;
    private boolean init;

    public static UmengHelper get() {
        return INSTANCE;
    }

    public void preInitSDK(Context context) {
        preInit = true;
    }

    public void initSDK(Context context) {
        init = true;
    }

    public boolean isPreInit() {
        return preInit;
    }

    public boolean isInit() {
        return init;
    }
}
