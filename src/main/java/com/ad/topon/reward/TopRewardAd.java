/*
 * Wraps an AnyThink rewarded-video ad for one placement. loadAd creates one ATRewardVideoAd on its
 * first call, attaches a listener that logs each SDK callback and forwards it to the optional
 * RewardAdListener, and then requests an ad. Every later loadAd call reuses that instance and only
 * calls load again. Analytics record the load request, a successful load, play start (counted as a
 * show), clicks and closes. showAd does nothing unless the SDK reports an ad ready, so callers
 * load first and show after onRewardedVideoAdLoaded.
 */
package com.ad.topon.reward;

import android.app.Activity;
import android.content.Context;

import com.ad.topon.AdAnalytics;
import com.ad.topon.api.RewardAdListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.ad.topon.util.AdLogger;

public final class TopRewardAd {
    private final String TAG = "TopRewardAd";
    /**
     * Ad-type label passed to every AdAnalytics call made by this class.
     */
    private final String REWARD = "Reward";
    private RewardAdListener rewardAdListener;
    private ATRewardVideoAd mRewardVideoAd;
    private String page;
    private String placementId;

    public void setRewardAdListener(RewardAdListener rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    public void loadAd(Context context, String placementId, String page) {
        this.page = page;
        this.placementId = placementId;
        // Created once, so the context and placementId of the first call stay bound to the SDK
        // object even when later calls pass different ones.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(context, placementId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    AdLogger.d(TAG, "onRewardedVideoAdLoaded");
                    if (rewardAdListener != null) rewardAdListener.onRewardedVideoAdLoaded();
                    // Reads the fields rather than the captured parameters, so the page and
                    // placementId from the latest loadAd call are reported.
                    AdAnalytics.trackAdLoaded(REWARD, TopRewardAd.this.page, TopRewardAd.this.placementId);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    AdLogger.d(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                    if (rewardAdListener != null) rewardAdListener.onRewardedVideoAdFailed(errorCode);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG, "onRewardedVideoAdPlayStart");
                    if (rewardAdListener != null) rewardAdListener.onRewardedVideoAdPlayStart(atAdInfo);
                    // Play start is what this class reports as an ad show, together with the
                    // serving network's firm id and eCPM.
                    AdAnalytics.trackAdShow(REWARD, TopRewardAd.this.page, TopRewardAd.this.placementId, atAdInfo.getNetworkFirmId(), atAdInfo.getEcpm());
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG, "onRewardedVideoAdPlayEnd");
                    if (rewardAdListener != null) rewardAdListener.onRewardedVideoAdPlayEnd(atAdInfo);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo atAdInfo) {
                    // Logged at error level, unlike the other callbacks, and passed on without an
                    // analytics event.
                    AdLogger.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
                    if (rewardAdListener != null) rewardAdListener.onRewardedVideoAdPlayFailed(errorCode, atAdInfo);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG, "onRewardedVideoAdClosed");
                    if (rewardAdListener != null) rewardAdListener.onRewardedVideoAdClosed(atAdInfo);
                    AdAnalytics.trackAdClose(REWARD, TopRewardAd.this.page, TopRewardAd.this.placementId, atAdInfo.getNetworkFirmId(), atAdInfo.getEcpm());
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG, "onReward");
                    // Only forwarded; granting the reward is left entirely to the registered
                    // listener.
                    if (rewardAdListener != null) rewardAdListener.onReward(atAdInfo);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    AdLogger.d(TAG, "onRewardedVideoAdPlayClicked");
                    if (rewardAdListener != null) rewardAdListener.onRewardedVideoAdPlayClicked(atAdInfo);
                    AdAnalytics.trackAdClick(REWARD, TopRewardAd.this.page, TopRewardAd.this.placementId, atAdInfo.getNetworkFirmId(), atAdInfo.getEcpm());
                }
            });
        }
        // Called on every loadAd call, including repeat calls that reuse the existing instance.
        mRewardVideoAd.load();
        AdAnalytics.trackAdLoad(REWARD, page, placementId);
    }

    public boolean isAdReady() {
        return mRewardVideoAd != null && mRewardVideoAd.isAdReady();
    }

    /**
     * When no ad is ready this is a no-op and no listener callback follows, so callers should
     * check isAdReady first.
     */
    public void showAd(Activity activity) {
        if (isAdReady()) {
            mRewardVideoAd.show(activity);
        }
    }
}
