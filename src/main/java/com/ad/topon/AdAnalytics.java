/*
 * Turns ad lifecycle moments (load request, loaded, show, click, close) into analytics events.
 * Each public method puts the ad type, page and placement into a new map. Show, click and close
 * also add the network id and eCPM. All of them hand off to the two-argument track, which appends
 * time, device and network fields and sends the event to ClTrack under the "ad" category. The
 * network field reads the context held by TopOnManager, so TopOnManager.init has to run before any
 * event is tracked.
 */
package com.ad.topon;

import com.ad.topon.util.AdDeviceUtil;
import com.ad.topon.util.AdNetworkUtil;
import com.ad.topon.util.AdTimeUtil;
import com.cl.track_behavior.ClTrack;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：广告事件数据上报处理类，
 */
public final class AdAnalytics {
    /**
     * Event names sent to ClTrack; the fields are not final, so the value read at each call is the
     * one sent.
     */
    public static String AD_LOAD="ad_load";
    public static String AD_LOADED="ad_loaded";
    public static String AD_SHOW="ad_show";
    public static String AD_CLICK="ad_click";
    public static String AD_CLOSE="ad_close";

    public static void trackAdLoad(String adType,String page,String placement){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type",adType);
        params.put("page",page);
        params.put("placement",placement);
        track(AD_LOAD,params);
    }
    public static void trackAdLoaded(String adType,String page,String placement){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type",adType);
        params.put("page",page);
        params.put("placement",placement);
        track(AD_LOADED,params);
    }
    /**
     * adnName and ecpm are boxed into the map as Integer and Double, so the reported adn_name is a
     * number, not text.
     */
    public static void trackAdShow(String adType,String page,String placement,int adnName,double ecpm){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type",adType);
        params.put("page",page);
        params.put("placement",placement);
        params.put("adn_name",adnName);
        params.put("ad_ecpm",ecpm);
        track(AD_SHOW,params);
    }
    public static void trackAdClick(String adType,String page,String placement,int adnName,double ecpm){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type",adType);
        params.put("page",page);
        params.put("placement",placement);
        params.put("adn_name",adnName);
        params.put("ad_ecpm",ecpm);
        track(AD_CLICK,params);
    }
    public static void trackAdClose(String adType,String page,String placement,int adnName,double ecpm){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type",adType);
        params.put("page",page);
        params.put("placement",placement);
        params.put("adn_name",adnName);
        params.put("ad_ecpm",ecpm);
        track(AD_CLOSE,params);
    }

    /**
     * 功能描述：公共的参数
     */
    private static void addCommonParam(Map<String, Object> params) {
        // Callers in this class always pass a fresh map, so this guard only matters for a null
        // map, which is left untouched.
        if (params == null) {
            return;
        }
        params.put("time", AdTimeUtil.getInstance().getCurrentTimeMillis());
        params.put("manufacturer", AdDeviceUtil.getDeviceManufacturer());
        params.put("device_model", AdDeviceUtil.getDeviceModel());
        params.put("os_version", AdDeviceUtil.getDeviceSystemVersion());
        // Reads the context set by TopOnManager.init; before init it is null.
        params.put("net", AdNetworkUtil.getNetworkStateStr(TopOnManager.get().getContext()));
    }

    /**
     * 功能描述：统计
     */
    private static void track(String event, HashMap<String, Object> params) {
        // Common fields go in after the event fields, so a caller key with the same name, such as
        // time, would be overwritten.
        addCommonParam(params);
        ClTrack.getInstance().trackBehavior("ad", event, "success", params);
    }

    /**
     * 功能描述：统计
     */
    private static void track(String type,String event, HashMap<String, Object> params) {
        addCommonParam(params);
        ClTrack.getInstance().trackBehavior(type,event, params);
    }
}
