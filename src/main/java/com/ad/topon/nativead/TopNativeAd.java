/*
 * Wraps the AnyThink native-ad API for one placement, forwarding load, impression, click and video
 * events to an optional NativeListener and to AdAnalytics. loadNativeAd creates one ATNative the
 * first time it is called, sets the requested width and height as local extras, and issues a
 * request. Once the ad has loaded, showNativeAd fetches the NativeAd, destroys the one shown
 * before it, attaches an event listener and binds the ad to the given view. The callbacks read the
 * page and placementId fields when they fire, so they report the values from the most recent
 * loadNativeAd call.
 */
package com.ad.topon.nativead;

import android.content.Context;

import com.ad.topon.AdAnalytics;
import com.ad.topon.api.NativeListener;
import com.ad.topon.util.AdLogger;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

public final class TopNativeAd {
    /**
     * Log tag for AdLogger; NATIVE below is the ad-type label sent with every AdAnalytics call
     * from this class.
     */
    private final String TAG = "TopNativeAd";
    private final String NATIVE = "native";
    private NativeListener nativeListener;
    private ATNative mATNative;
    private NativeAd mNativeAd;
    private String page;
    private String placementId;

    public void setNativeListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void loadNativeAd(Context context, String placementId, int width, int height, String page) {
        this.page = page;
        this.placementId = placementId;
        // The loader is built only on the first call, so a later call's context and placementId
        // change the analytics labels but not the ATNative requested.
        if (mATNative == null) {
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    AdLogger.d(TAG, "onNativeAdLoaded");
                    if (nativeListener != null) nativeListener.onNativeAdLoaded();
                    // Reads the fields rather than the captured parameters, so a load started from
                    // a second loadNativeAd call is reported with that call's page and
                    // placementId.
                    AdAnalytics.trackAdLoaded(NATIVE, TopNativeAd.this.page, TopNativeAd.this.placementId);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    AdLogger.d(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                    if (nativeListener != null) nativeListener.onNativeAdLoadFail(adError);
                }
            });
        }
        // A fresh map is passed on every request, so the width and height from this call replace
        // those of earlier calls.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);
        mATNative.setLocalExtra(localExtra);
        mATNative.makeAdRequest();
        // Counted as soon as the request is issued, before any success or failure callback.
        AdAnalytics.trackAdLoad(NATIVE, page, placementId);
    }

    public boolean isAdReady() {
        // Short-circuits to false before the first load, so callers may check readiness at any
        // time.
        return mATNative != null && mATNative.checkAdStatus().isReady();
    }

    public void showNativeAd(final ATNativeAdView nativeAdView) {
        // Returns silently when nothing is ready; the view is left untouched and no listener is
        // called.
        if (!isAdReady()) return;
        NativeAd nativeAd = mATNative.getNativeAd();
        if (nativeAd != null) {
            // The previously shown ad is destroyed before being replaced, so at most one NativeAd
            // is held at a time.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                    AdLogger.d(TAG, "native ad onAdImpressed:\n" + adInfo.toString());
                    if (nativeListener != null) nativeListener.onAdImpressed(view, adInfo);
                    AdAnalytics.trackAdShow(NATIVE, page, placementId, adInfo.getNetworkFirmId(), adInfo.getEcpm());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                    AdLogger.d(TAG, "native ad onAdClicked:\n" + adInfo.toString());
                    if (nativeListener != null) nativeListener.onAdClicked(view, adInfo);
                    AdAnalytics.trackAdClick(NATIVE, page, placementId, adInfo.getNetworkFirmId(), adInfo.getEcpm());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    AdLogger.d(TAG, "native ad onAdVideoStart");
                    if (nativeListener != null) nativeListener.onAdVideoStart(view);
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    AdLogger.d(TAG, "native ad onAdVideoEnd");
                    if (nativeListener != null) nativeListener.onAdVideoEnd(view);
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    if (nativeListener != null) nativeListener.onAdVideoProgress(view, progress);
                }
            });
            // Clears the container so views from an earlier ad do not remain beside the new one.
            nativeAdView.removeAllViews();
            ATNativePrepareExInfo nativePrepareEx = new ATNativePrepareExInfo();
            // Express ads are first rendered into the container; prepare is then called for both
            // express and non-express ads.
            if (mNativeAd.isNativeExpress()) {
                mNativeAd.renderAdContainer(nativeAdView, null);
            }
            mNativeAd.prepare(nativeAdView, nativePrepareEx);
        }
    }

    public void destroyAd() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }
}
