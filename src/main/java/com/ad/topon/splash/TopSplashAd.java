/*
 * Wraps an AnyThink splash ad, with the class itself acting as the SDK listener. loadAd builds a
 * new ATSplashAd each time, passing this object together with the timeout and key, then sets a
 * click-confirm local extra and starts loading. showSplashAd clears the container and shows the ad
 * only if it is ready. SDK callbacks are logged and forwarded to the optional SplashListener.
 * Loaded, show, click and dismiss events are also sent to AdAnalytics, while download-confirm and
 * deeplink callbacks are ignored.
 */
package com.ad.topon.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ad.topon.AdAnalytics;
import com.ad.topon.api.SplashListener;
import com.ad.topon.util.AdLogger;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.util.HashMap;
import java.util.Map;

public final class TopSplashAd implements ATSplashExListener {
    private final String TAG = "TopSplashAd";
    private final String SPLASH = "splash";

    private ATSplashAd splashAd;
    private SplashListener splashListener;
    private String page;
    private String placementId;

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public void loadAd(Context context, String placementId, int timeout, String key, String page) {
        this.page = page;
        this.placementId = placementId;
        // Replaces any earlier splash instance, so isAdReady and showSplashAd always refer to the
        // most recent load.
        splashAd = new ATSplashAd(context, placementId, this, timeout, key);
        Map<String, Object> map = new HashMap<>();
        map.put("ad_click_confirm_status", true);
        // Applied before loadAd so the extra is in place for this request.
        splashAd.setLocalExtra(map);
        splashAd.loadAd();
        AdAnalytics.trackAdLoad(SPLASH, page, placementId);
    }

    /**
     * Logs which of the two reasons makes the ad not ready before returning.
     */
    public boolean isAdReady() {
        if (splashAd == null) {
            AdLogger.d(TAG, "splashAd null");
        }
        if (splashAd != null && !splashAd.isAdReady()) {
            AdLogger.d(TAG, "splashAd no ready");
        }
        return splashAd != null && splashAd.isAdReady();
    }

    public void showSplashAd(Activity activity, ViewGroup viewGroup) {
        AdLogger.d(TAG, "showSplashAd");
        if (isAdReady()) {
            // Emptied first so the splash ad is the only child of the container.
            viewGroup.removeAllViews();
            splashAd.show(activity, viewGroup);
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        AdLogger.d(TAG, "onAdLoaded");
        if (splashListener != null) splashListener.onAdLoaded(isTimeout);
        // Tracked even when isTimeout is true; the flag is only passed on to the listener.
        AdAnalytics.trackAdLoaded(SPLASH, page, placementId);
    }

    @Override
    public void onAdLoadTimeout() {
        AdLogger.d(TAG, "onAdLoadTimeout");
        if (splashListener != null) splashListener.onAdLoadTimeout();
    }

    @Override
    public void onNoAdError(AdError adError) {
        AdLogger.d(TAG, "onNoAdError " + adError.getFullErrorInfo());
        if (splashListener != null) splashListener.onNoAdError(adError);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        AdLogger.d(TAG, "onAdShow");
        if (splashListener != null) splashListener.onAdShow(atAdInfo);
        AdAnalytics.trackAdShow(SPLASH, page, placementId, atAdInfo.getNetworkFirmId(), atAdInfo.getEcpm());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        AdLogger.d(TAG, "onAdClick");
        if (splashListener != null) splashListener.onAdClick(atAdInfo);
        AdAnalytics.trackAdClick(SPLASH, page, placementId, atAdInfo.getNetworkFirmId(), atAdInfo.getEcpm());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        AdLogger.d(TAG, "onAdDismiss");
        if (splashListener != null) splashListener.onAdDismiss(atAdInfo, atSplashAdExtraInfo);
        AdAnalytics.trackAdClose(SPLASH, page, placementId, atAdInfo.getNetworkFirmId(), atAdInfo.getEcpm());
    }

    /**
     * Left empty, so no confirmation step is handled here.
     */
    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

    }
}
