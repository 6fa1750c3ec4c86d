// Stand-in for the ad SDK's NativeAd (com.anythink.nativead.api): renders a placeholder into the container,
// reports the impression on prepare and a tap as click.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholder;

public class NativeAd {
    private final int height;
    private final ATAdInfo info = new ATAdInfo();
    private ATNativeEventListener listener;
    private View view;

    NativeAd(int height) {
        this.height = height;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /**
     * This is fixed to true here, so callers always take the express path. The real SDK answers
     * for each loaded ad.
     */
    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(ATNativeAdView container, View customView) {
        view = ATPlaceholder.show(container, height, 0, () -> {
            if (listener != null) listener.onAdClicked(container, info);
        }, null);
    }

    public void prepare(ATNativeAdView container, ATNativePrepareExInfo exInfo) {
        if (listener != null) listener.onAdImpressed(container, info);
    }

    public void destory() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
