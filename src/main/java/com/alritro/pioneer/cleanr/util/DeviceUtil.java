/*
 * Reads identifiers and properties of the device from Android settings, Build constants, the
 * telephony service, the wlan0 network interface and WebView. Each method that can fail or give
 * null answers "" instead, so callers never see an exception or null. The methods that need a
 * context take it from Session, so Session.init must have run before they are called.
 */
package com.alritro.pioneer.cleanr.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.net.NetworkInterface;

/**
 * Device facts sent with every request (net.CommonParms); what the device does not give is "".
 */
public class DeviceUtil {

    /**
     * Every lookup uses the application context held by Session; it is null until Session.init has
     * run.
     */
    private static Context context() {
        return Session.getInstance().getContext();
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, which is mapped to "".
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Only readable with READ_PHONE_STATE before Android 10. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            String imei = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocalMac() {
        try {
            // Only the interface named wlan0 is read; if it is absent or has no hardware address,
            // the answer is "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two lower-case hex digits, joined by colons; for example,
                // bytes 0x0a and 0xff give "0a:ff".
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWebviewUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(context());
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }
}
