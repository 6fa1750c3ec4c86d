/*
 * Names the AnyThink extended splash listener under this library's api package.
 */
package com.ad.topon.api;

import com.anythink.splashad.api.ATSplashExListener;

public interface SplashListener extends ATSplashExListener {
}
