// Stand-in for the ad SDK's native prepare options (com.anythink.nativead.api); the placeholder needs none.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
