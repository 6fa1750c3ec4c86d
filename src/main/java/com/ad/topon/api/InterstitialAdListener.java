/*
 * Names the AnyThink interstitial listener under this library's api package.
 */
package com.ad.topon.api;

import com.anythink.interstitial.api.ATInterstitialListener;

public interface InterstitialAdListener extends ATInterstitialListener {
}
