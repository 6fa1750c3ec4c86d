/*
 * Gathers the app, device and channel fields sent along with requests into one map owned by a
 * lazily created singleton. EasyHelper.initHttp reads it once and hands it to the HTTP library's
 * config as the common parameters.
 */
package com.alritro.pioneer.cleanr.net;

import com.alritro.pioneer.cleanr.util.DeviceUtil;
import com.alritro.pioneer.cleanr.util.OAIDHelper;
import com.alritro.pioneer.cleanr.util.PackageUtil;
import com.alritro.pioneer.cleanr.util.Session;

import java.util.HashMap;
import java.util.Map;

public final class CommonParms {

    /**
     * One map reused for the life of the process. getCommonParms overwrites its thirteen keys in
     * place and returns this same object, which is why EasyHelper can cast the result to HashMap.
     */
    private final Map<String, Object> pubParams = new HashMap<>();

    private CommonParms() {

    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialisation keeps it from being created twice.
     */
    private static class SingletonHolder {
        private static final CommonParms INSTANCE = new CommonParms();
    }

    public static CommonParms getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call re-reads every value from the package, device and OAID helpers, so a later call
     * sees current values. Only "os" and "source" are fixed strings.
     */
    public Map<String, Object> getCommonParms() {
        pubParams.put("appName", PackageUtil.getAppPackage(Session.getInstance().getContext()));
        pubParams.put("androidId", DeviceUtil.getAndroidId());
        pubParams.put("appVersion", PackageUtil.getAppVersionName(Session.getInstance().getContext()));
        pubParams.put("brand", DeviceUtil.getDeviceBrand());
        pubParams.put("channel", PackageUtil.getChannelName(Session.getInstance().getContext()));
        pubParams.put("imei", DeviceUtil.getImei());
        pubParams.put("mac", DeviceUtil.getLocalMac());
        pubParams.put("model", DeviceUtil.getDeviceModel());
        pubParams.put("oaid", OAIDHelper.get().getOAID());
        pubParams.put("os", "android");
        pubParams.put("osv", DeviceUtil.getDeviceSystemVersion());
        pubParams.put("source", "app");
        pubParams.put("ua", DeviceUtil.getWebviewUserAgent());
        return pubParams;
    }

}
