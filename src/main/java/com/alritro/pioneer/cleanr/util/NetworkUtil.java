/*
 * Reports the device's connection type, whether a usable Wi-Fi or cellular network is present,
 * carrier details, a local IP address and the Wi-Fi MAC address, all through static methods over
 * Android system services and java.net. Every method catches Throwable, prints it and falls back
 * to a default, which is NETWORK_UNKNOWN, false or null depending on the method.
 * getNetworkStateStr builds on getNetworkState, and getMacAddress picks one of three readers by
 * Android API level.
 */
package com.alritro.pioneer.cleanr.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 * android 网络判断
 * </pre>
 */
public final class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    private NetworkUtil() {
    }

    //无网络
    public static final int NETWORK_UNKNOWN = 0x0000;

    //wifi
    public static final String NETWORK_WIFI_STR = "wifi";
    /**
     * Each int code has a matching _STR label, and getNetworkStateStr translates the code returned
     * by getNetworkState into it.
     */
    public static final int NETWORK_WIFI = 0x0001;

    //2G
    public static final String NETWORK_2G_STR = "2g";
    public static final int NETWORK_2G = 0x0002;

    //3G
    public static final String NETWORK_3G_STR = "3g";
    public static final int NETWORK_3G = 0x0003;

    //4G
    public static final String NETWORK_4G_STR = "4g";
    public static final int NETWORK_4G = 0x0004;

    //5G
    public static final String NETWORK_5G_STR = "5g";
    public static final int NETWORK_5G = 0x0005;

    /**
     * Label for NETWORK_UNKNOWN and for any code that getNetworkStateStr does not recognise.
     */
    public static final String NETWORK_UNKNOW_STR = "unknown";

    /**
     * 获取网络状态 返回数字
     */
    public static int getNetworkState(Context context) {
        // Stays NETWORK_UNKNOWN when there is no context, service or available active network,
        // when neither Wi-Fi nor mobile is connecting or connected, or when the mobile subtype is
        // not listed.
        int netType = NETWORK_UNKNOWN;
        if (context == null) return netType;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return netType;
            NetworkInfo info = cm.getActiveNetworkInfo();
            // An active network that exists but is not available ends the check here, before Wi-Fi
            // and mobile are looked at.
            if (info == null || !info.isAvailable()) return netType;
            //判断wifi网络
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi is tested first and wins whenever it is connected or still connecting, even if
            // mobile data is also up.
            if (wifiInfo != null) {
                NetworkInfo.State state = wifiInfo.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return NETWORK_WIFI;
                    }
                }
            }
            //判断移动网络
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null) {
                NetworkInfo.State state = mobile.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        // The subtype comes from the active network's info, not from mobile;
                        // subtypes not listed here, including anything newer than LTE, leave
                        // UNKNOWN.
                        switch (info.getSubtype()) {
                            // Example: an active network with subtype EDGE, while mobile is
                            // connected, returns NETWORK_2G.
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                netType = NETWORK_2G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                netType = NETWORK_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                netType = NETWORK_4G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                netType = NETWORK_5G;
                                break;
                            default:
                                break;
                        }
                    }

                }
            }
        } catch (Throwable e) {
            // Any exception keeps the value reached so far, which is NETWORK_UNKNOWN unless the
            // switch already ran.
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 获取网络状态 返回字符串
     */
    public static String getNetworkStateStr(Context context) {
        String netType;
        // Each known code maps to its label; both NETWORK_UNKNOWN and unexpected codes give
        // unknown, so the result is never null.
        switch (getNetworkState(context)) {
            case NETWORK_WIFI: {
                netType = NETWORK_WIFI_STR;
                break;
            }

            case NETWORK_2G: {
                netType = NETWORK_2G_STR;
                break;
            }

            case NETWORK_3G: {
                netType = NETWORK_3G_STR;
                break;
            }

            case NETWORK_4G: {
                netType = NETWORK_4G_STR;
                break;
            }

            case NETWORK_5G: {
                netType = NETWORK_5G_STR;
                break;
            }

            case NETWORK_UNKNOWN: {
                netType = NETWORK_UNKNOW_STR;
                break;
            }

            default: {
                netType = NETWORK_UNKNOW_STR;
                break;
            }
        }
        return netType;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            } else {
                // 23 及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above the answer depends on the active network's transports:
                    // only Wi-Fi or cellular counts, so an active network with neither, such as
                    // ethernet alone, gives false.
                    Network network = connectivity.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                // 23 以下
                else {
                    // 获取当前活动网络连接的信息，需要权限（ACCESS_NETWORK_STATE）
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    // Below API 23 the active network must report both isConnected and the
                    // CONNECTED state.
                    return info != null
                            && info.isConnected()
                            && info.getState() == NetworkInfo.State.CONNECTED;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught.
        return false;
    }

    /**
     * 获取当前sim卡运营商代码（IMSI 前5位）
     */
    public static String getTelOperator(Context context) {
        if (context == null) return null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = null;
            // From API 23 the IMSI is read only if READ_PHONE_STATE is granted at runtime; without
            // it imsi stays null and the method returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && telephonyManager != null) {
                    imsi = telephonyManager.getSubscriberId(); // 国际移动用户识别码
                }
            } else {
                if (telephonyManager != null) {
                    imsi = telephonyManager.getSubscriberId(); // 国际移动用户识别码
                }
            }
            // Empty, null or shorter than five characters gives null; otherwise the first five
            // characters are returned, so a 15-digit IMSI yields its first 5 digits.
            if (TextUtils.isEmpty(imsi) || imsi == null || imsi.length() < 5) { // 需要权限（READ_PHONE_STATE）
                return null;
            }
            return imsi.substring(0, 5);
        } catch (Throwable e) {
            // Exceptions thrown by getSubscriberId, such as a SecurityException, are printed here
            // and give null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前网络运营商名称
     */
    public static String getTelOperatorName(Context context) {
        if (context == null) return null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Returns TelephonyManager's operator name for the registered network as it is; a
                // missing context or service, or an exception, gives null.
                return telephonyManager.getNetworkOperatorName(); //运营商名字
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first up, non-loopback address of the requested family in interface enumeration
     * order, or null if none matches or enumeration fails.
     */
    public static String getIpAddress(boolean useIpv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.isUp()) continue;
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // An address is treated as IPv4 when its text has no colon, since IPv6
                        // text always contains one.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIpv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // Example: fe80::1a2b%wlan0 becomes FE80::1A2B; the zone after the
                                // percent sign is cut off before uppercasing.
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备 MAC 地址
     */
    public static String getMacAddress(Context context) {
        // 7.0 机制更改
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 WifiManager supplies the address; API 23 alone reads the sysfs file,
            // and API 24 and up read the wlan0 interface.
            return getMacAddressM(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getMacAddressN();
        } else {
            return getMacAddressHigh();
        }
    }

    /**
     * 获取设备 MAC 地址
     */
    private static String getMacAddressM(Context context) {
        if (context == null) return null;
        try {
            String macAddress = null;
            // Gets WifiManager from the application context and uppercases the address with an
            // English locale, so the result does not depend on the device locale; null is returned
            // when WifiManager or the connection info is missing, and an empty address is returned
            // as it is.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();      //needs ACCESS_WIFI_STATE
                if (null != info) {
                    macAddress = info.getMacAddress(); //needs ACCESS_WIFI_STATE
                    if (!TextUtils.isEmpty(macAddress)) macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }
            }
            return macAddress;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs cat on the wlan0 address file in sysfs and returns the first line trimmed, or null if
     * the file gives no line or the command fails.
     */
    @SuppressLint("HardwareIds")
    private static String getMacAddressN() {
        String macAddress = null;
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(streamReader);

            // The loop ends after one readLine either way: a line breaks out at once, and a null
            // line leaves str null so the next pass breaks.
            for (String str = ""; ; ) {
                if (str != null) {
                    str = input.readLine();
                    if (str != null) {
                        macAddress = str.trim();// 去空格
                        break;
                    }
                } else {
                    break;
                }
            }
            input.close();
            process.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Finds the interface named wlan0, ignoring case, and formats its hardware address as
     * uppercase hex pairs joined by colons; returns null if there is no such interface or it has
     * no hardware address.
     */
    @SuppressLint("HardwareIds")
    private static String getMacAddressHigh() {
        String macAddress = null;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    continue;
                }

                StringBuilder hex = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X pads each byte to two digits and prints negative bytes as their
                    // unsigned value, so bytes 0x0A and 0xFF give 0A:FF: before the trailing colon
                    // is removed.
                    hex.append(String.format("%02X:", b));
                }
                // An empty hardware address leaves hex empty, so nothing is deleted and the result
                // is an empty string.
                if (!TextUtils.isEmpty(hex)) {
                    hex.deleteCharAt(hex.length() - 1);
                }
                macAddress = hex.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return macAddress;
    }

}
