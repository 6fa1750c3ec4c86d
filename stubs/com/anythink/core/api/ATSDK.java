// Stand-in for the ad SDK's entry point (com.anythink.core.api.ATSDK): nothing to set up for placeholder ads.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static boolean debug;

    public static void setNetworkLogDebug(boolean enable) {
        debug = enable;
    }

    public static String getSDKVersionName() {
        return "placeholder";
    }

    public static void integrationChecking(Context context) {
        if (debug) Log.d("ATSDK", "placeholder ads: nothing to check");
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey, ATNetworkConfig config) {
        if (debug) Log.d("ATSDK", "init " + appId);
    }
}
