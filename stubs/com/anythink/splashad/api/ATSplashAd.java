// Stand-in for the ad SDK's ATSplashAd (com.anythink.splashad.api): loads at once, shows a placeholder in the
// container, reports show, a tap as click, and the dismiss on tap or after 3 s.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholder;

import java.util.Map;

public class ATSplashAd {
    private final ATSplashExListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeout, String key) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        ATPlaceholder.MAIN.post(() -> {
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ATAdInfo info = new ATAdInfo();
        ATPlaceholder.show(container, ViewGroup.LayoutParams.MATCH_PARENT, 3000,
                () -> listener.onAdClick(info), () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()));
        listener.onAdShow(info);
    }
}
