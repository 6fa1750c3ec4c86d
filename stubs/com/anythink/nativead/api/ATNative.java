// Stand-in for the ad SDK's native loader (com.anythink.nativead.api): a request succeeds at once and yields one
// placeholder NativeAd of the requested height.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATPlaceholder;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private Map<String, Object> extra;
    private boolean ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public void makeAdRequest() {
        ATPlaceholder.MAIN.post(() -> {
            ready = true;
            listener.onNativeAdLoaded();
        });
    }

    public Status checkAdStatus() {
        return new Status(ready);
    }

    /** Hands out the loaded ad once; null when none is loaded. */
    public NativeAd getNativeAd() {
        if (!ready) return null;
        ready = false;
        Object height = extra == null ? null : extra.get("key_height");
        return new NativeAd(height instanceof Integer ? (Integer) height : android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Status {
        private final boolean ready;

        Status(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady() {
            return ready;
        }
    }
}
