/*
 * Sends named behaviour events through ClTrack. Each public method fixes a type, an event name and
 * a status, and most pass no parameters. All of them end in track(), which replaces a null
 * parameter map with an empty one before calling ClTrack.getInstance().trackBehavior. Function
 * events go through trackFunction, which adds the step and the current Constant.functionEntry, and
 * the payment events build their map in payParams. The class has only static methods and keeps no
 * state of its own.
 */
package com.alritro.pioneer.cleanr.statistical;

import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.cl.track_behavior.ClTrack;

import java.util.HashMap;

/**
 * The app's own events (start, home, clean functions, settings, VIP page); they go to ClTrack
 * like com.ad.topon.AdAnalytics sends the ad events.
 */
public final class Analytics {

    public static void trackAppOpen() {
        track("app", "app_open", "success", null);
    }

    public static void trackAppSplash() {
        track("app", "app_splash", "success", null);
    }

    public static void trackAppActive() {
        track("app", "app_active", "success", null);
    }

    public static void trackEasyHttpError() {
        track("app", "easy_http_error", "fail", null);
    }

    public static void trackAuDiaShow() {
        track("app", "authority_dialog_show", "success", null);
    }

    public static void trackAuDiaConfirm() {
        track("app", "authority_dialog_confirm", "success", null);
    }

    public static void trackHomeShow() {
        track("home", "home_show", "success", null);
    }

    public static void trackHomeMe() {
        track("home", "home_me", "success", null);
    }

    /** step: "scanover" when the scan result shows, "finish" when the clean is done. */
    public static void trackCleanClick(String step) {
        trackFunction("clean", step);
    }

    public static void trackImgCleanClick(String step) {
        trackFunction("img_clean", step);
    }

    public static void trackPhoneSlimClick(String step) {
        trackFunction("phone_slim", step);
    }

    public static void trackContactServiceClick() {
        track("me", "contact_service_click", "success", null);
    }

    public static void trackCashHistoryClick() {
        track("me", "cash_history_click", "success", null);
    }

    public static void trackRequestCashClick() {
        track("me", "request_cash_click", "success", null);
    }

    public static void trackVipServiceClick() {
        track("me", "vip_service_click", "success", null);
    }

    public static void trackSettingClick() {
        track("setting", "setting_click", "success", null);
    }

    public static void trackSettingInfoListClick() {
        track("setting", "setting_info_list_click", "success", null);
    }

    public static void trackSettingSdkListClick() {
        track("setting", "setting_sdk_list_click", "success", null);
    }

    public static void trackSettingPrivacyPolicyClick() {
        track("setting", "setting_privacy_policy_click", "success", null);
    }

    public static void trackSettingPrivacyCancelClick() {
        track("setting", "setting_privacy_cancel_click", "success", null);
    }

    /** revoke: true when the user goes on to revoke, false when backing out. */
    public static void trackSettingPrivacyCancelCloseClick(boolean revoke) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a Boolean value, not as a string.
        params.put("revoke", revoke);
        track("setting", "setting_privacy_cancel_close_click", "success", params);
    }

    /**
     * The status comes from the caller, unlike most events here, which always send "success".
     * source is the only parameter.
     */
    public static void trackVipPageShow(String source, String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", source);
        track("vip", "vip_page_show", status, params);
    }

    public static void trackVipPageClose() {
        track("vip", "vip_page_close", "success", null);
    }

    public static void trackVipPageDialShow() {
        track("vip", "vip_page_dial_show", "success", null);
    }

    public static void trackVipPageDialClose() {
        track("vip", "vip_page_dial_close", "success", null);
    }

    public static void trackVipPagePayClick(GoodsInfoApi.Goods goods, int payType, int payFrom) {
        // No order exists at click time, so order_id and reason go into the map as null values.
        track("vip", "vip_page_pay_click", "success", payParams(goods, payType, payFrom, null, null));
    }

    /**
     * Both status and reason come from the caller, so this one event name records a successful
     * order creation as well as a failed one.
     */
    public static void trackVipPagePayCreatOrder(GoodsInfoApi.Goods goods, int payType, int payFrom, String orderId, String status, String reason) {
        track("vip", "vip_page_pay_creat_order", status, payParams(goods, payType, payFrom, orderId, reason));
    }

    /**
     * Only the order id is sent, together with the status the caller passes.
     */
    public static void trackVipPagePayCalling(String orderId, String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        track("vip", "vip_page_pay_calling", status, params);
    }

    public static void trackVipPagePayResult(GoodsInfoApi.Goods goods, int payType, int payFrom, String orderId, String status, String reason) {
        track("vip", "vip_page_pay_result", status, payParams(goods, payType, payFrom, orderId, reason));
    }

    /**
     * Builds the shared payment map. goods_id, goods_name and price are added only when goods is
     * non-null, while pay_type, pay_from, order_id and reason are always added, null values
     * included. For example, goods null, payType 1, payFrom 2 and no order gives {pay_type=1,
     * pay_from=2, order_id=null, reason=null}.
     */
    private static HashMap<String, Object> payParams(GoodsInfoApi.Goods goods, int payType, int payFrom, String orderId, String reason) {
        HashMap<String, Object> params = new HashMap<>();
        if (goods != null) {
            params.put("goods_id", goods.getGoodsId());
            params.put("goods_name", goods.getGoodsName());
            params.put("price", goods.getPrice());
        }
        params.put("pay_type", payType);
        params.put("pay_from", payFrom);
        params.put("order_id", orderId);
        params.put("reason", reason);
        return params;
    }

    /** Function events carry the entry the user came from (Constant.functionEntry). */
    private static void trackFunction(String event, String step) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("step", step);
        // Read when the event is sent, so it carries whatever value was last assigned to the
        // shared static field.
        params.put("entry", Constant.functionEntry);
        track("function", event, "success", params);
    }

    private static void track(String type, String event, String status, HashMap<String, Object> params) {
        // ClTrack always gets a map and never null: callers with no parameters get a fresh empty
        // HashMap.
        ClTrack.getInstance().trackBehavior(type, event, status, params == null ? new HashMap<>() : params);
    }
}
