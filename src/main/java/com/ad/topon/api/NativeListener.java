/*
 * Joins AnyThink native network-load and native event callbacks into one listener type.
 */
package com.ad.topon.api;

import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;

public interface NativeListener extends ATNativeNetworkListener, ATNativeEventListener {
}
