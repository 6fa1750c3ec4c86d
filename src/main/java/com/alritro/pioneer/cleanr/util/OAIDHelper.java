package com.alritro.pioneer.cleanr.util;

import android.content.Context;

/**
 * The device's OAID (anonymous device id). It comes from a vendor's identifier service, which
 * this build does not bundle, so the device gives none and the id stays empty.
 */
public final class OAIDHelper {

    private static final OAIDHelper INSTANCE = new OAIDHelper();

    public static OAIDHelper get() {
        return INSTANCE;
    }

    /**
     * Calls back once, when the id is known.
     */
    public void Init(Context context, Runnable callback) {
        callback.run();
    }

    public String getOAID() {
        return "";
    }
}
