/*
 * Wraps one AnyThink full-screen interstitial. loadAd creates the ATInterstitial on first use,
 * wires its callbacks and requests an ad; isAdReady checks it, and showAd displays it. Every
 * callback logs and forwards to the optional InterstitialAdListener. The loaded, click, show and
 * close callbacks also report to AdAnalytics using the page and placement kept in fields. Call
 * loadAd before isAdReady or showAd, which do nothing useful until the ad object exists.
 */
package com.ad.topon.interstitial;

import android.app.Activity;
import android.content.Context;

import com.ad.topon.AdAnalytics;
import com.ad.topon.api.InterstitialAdListener;
import com.ad.topon.util.AdLogger;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * 功能描述：全屏插屏广告
 */
public final class TopInterstitialAd {

    private final String INTERSTITIAL="Interstitial";
    private final String TAG="TopInterstitialAd";
    private String placementId;
    private String page;
    /**
     * Null until the first loadAd; isAdReady and showAd check for this.
     */
    private ATInterstitial mInterstitialAd;//全屏插屏广告对象
    //AdListener回调
    private InterstitialAdListener listener;
    /**
     * Can be set before or after loadAd; callbacks read the field when they fire, and a null
     * listener only skips forwarding.
     */
    public void setListener(InterstitialAdListener listener){
        this.listener=listener;
    }

    /**
     * 功能描述：加载广告
     */
    public void loadAd(final Context context, final String placementId, final String page){
        this.page=page;
        this.placementId=placementId;
        // The ad object is built only on the first call. Later calls reuse it, and its placement,
        // whatever placementId they pass. The callbacks below read the fields when they run, so
        // reports carry the latest call's page and placementId.
        if (mInterstitialAd == null){
            //1.创建
            mInterstitialAd = new ATInterstitial(context, placementId);
            //2.添加回调
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    AdLogger.d(TAG,"onInterstitialAdLoaded:");
                    if (listener!=null){
                        listener.onInterstitialAdLoaded();
                    }
                    AdAnalytics.trackAdLoaded(INTERSTITIAL,TopInterstitialAd.this.page,TopInterstitialAd.this.placementId);
                }
                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // Load failures are logged and forwarded but not sent to AdAnalytics, so they
                    // show up only as a load event with no loaded event.
                    AdLogger.d(TAG,"onInterstitialAdLoadFail:"+adError.getFullErrorInfo());
                    if (listener!=null){
                        listener.onInterstitialAdLoadFail(adError);
                    }
                }
                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG,"onInterstitialAdClicked");
                    if (listener!=null){
                        listener.onInterstitialAdClicked(atAdInfo);
                    }
                    // getNetworkFirmId fills the adn_name field and getEcpm the ad_ecpm field of
                    // the click event.
                    AdAnalytics.trackAdClick(INTERSTITIAL,TopInterstitialAd.this.page,TopInterstitialAd.this.placementId,atAdInfo.getNetworkFirmId(),atAdInfo.getEcpm());
                }
                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG,"onInterstitialAdShow");
                    if (listener!=null){
                        listener.onInterstitialAdShow(atAdInfo);
                    }
                    AdAnalytics.trackAdShow(INTERSTITIAL,TopInterstitialAd.this.page,TopInterstitialAd.this.placementId,atAdInfo.getNetworkFirmId(),atAdInfo.getEcpm());
                }
                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG,"onInterstitialAdClose");
                    if (listener!=null){
                        listener.onInterstitialAdClose(atAdInfo);
                    }
                    AdAnalytics.trackAdClose(INTERSTITIAL,TopInterstitialAd.this.page,TopInterstitialAd.this.placementId,atAdInfo.getNetworkFirmId(),atAdInfo.getEcpm());
                }
                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    // Video start, end and error reach only the listener; AdAnalytics has no event
                    // for them.
                    AdLogger.d(TAG,"onInterstitialAdVideoStart");
                    if (listener!=null){
                        listener.onInterstitialAdVideoStart(atAdInfo);
                    }
                }
                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG,"onInterstitialAdVideoEnd");
                    if (listener!=null){
                        listener.onInterstitialAdVideoEnd(atAdInfo);
                    }
                }
                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    AdLogger.d(TAG,"onInterstitialAdVideoError:"+adError.getFullErrorInfo());
                    if (listener!=null){
                        listener.onInterstitialAdVideoError(adError);
                    }
                }
            });
        }
        // load is called on every loadAd, including reuses of an existing object.
        mInterstitialAd.load();
        // The load event is tracked after the request is issued, with this call's page and
        // placement.
        AdAnalytics.trackAdLoad(INTERSTITIAL,page,placementId);
    }

    /**
     * 功能描述：广告是否准备好了
     */
    public boolean isAdReady(){
        // False when loadAd has never run; otherwise the SDK decides whether a loaded ad is
        // available.
        return mInterstitialAd != null && mInterstitialAd.isAdReady();
    }

    /**
     * 功能描述：展示广告
     */
    public void showAd(Activity context){
        // When no ad is ready the call returns silently, so callers that need to know should check
        // isAdReady or wait for onInterstitialAdLoaded.
        if (isAdReady()){
            mInterstitialAd.show(context);
        }
    }



}
