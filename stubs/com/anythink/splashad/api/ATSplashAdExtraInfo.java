// Stand-in for the ad SDK's splash dismiss info (com.anythink.splashad.api).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
