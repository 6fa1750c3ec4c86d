// Stand-in for the ad SDK's ATInterstitial (com.anythink.interstitial.api): loads at once, shows a placeholder
// over the activity, reports show and close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholder;

public class ATInterstitial {
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * This always succeeds on the main looper. Unlike the real SDK, this stub never calls
     * onInterstitialAdLoadFail.
     */
    public void load() {
        ATPlaceholder.MAIN.post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        ATAdInfo info = new ATAdInfo();
        ATPlaceholder.over(activity, () -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
        if (listener != null) listener.onInterstitialAdShow(info);
    }
}
