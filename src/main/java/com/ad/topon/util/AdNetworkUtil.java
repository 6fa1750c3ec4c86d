package com.ad.topon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network type sent with every ad event: "wifi", "mobile", "none", or "unknown" before TopOnManager.init. */
public final class AdNetworkUtil {
    public static String getNetworkStateStr(Context context) {
        if (context == null) return "unknown";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
