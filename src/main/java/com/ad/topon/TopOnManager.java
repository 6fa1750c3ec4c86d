/*
 * A single shared entry point that starts the TopOn (AnyThink) SDK and hands out ad wrappers. init
 * stores the Application as the context that AdAnalytics reads for network state, sets logging,
 * and turns on integration checks in debug mode. It then starts ATSDK with a network config that
 * carries a GDT init entry. The getters create a new wrapper on every call, so each caller keeps
 * its own ad state.
 */
package com.ad.topon;

import android.app.Application;
import android.content.Context;

import com.ad.topon.interstitial.TopInterstitialAd;
import com.ad.topon.nativead.TopNativeAd;
import com.ad.topon.reward.TopRewardAd;
import com.ad.topon.splash.TopSplashAd;
import com.ad.topon.util.AdLogger;
import com.anythink.core.api.ATInitConfig;
import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.network.gdt.GDTATInitConfig;

import java.util.ArrayList;
import java.util.List;

public class TopOnManager {
    private final String TAG="TopOnManager";
    private TopOnManager(){

    }
    /**
     * Holder is loaded on the first get(), so the instance is created lazily and once, with class
     * loading giving thread safety.
     */
    private static class Holder{
        private static final TopOnManager INSTANCE=new TopOnManager();
    }
    private Context context;
    public static TopOnManager get(){
        return Holder.INSTANCE;
    }
    public Context getContext(){
        return context;
    }
    /**
     * 功能描述：初始化检车工具
     */
    public void init(Application app, String appId, String appKey, boolean debug){
        AdLogger.setLogLevel(debug ? 5 : -1);
        ATSDK.setNetworkLogDebug(debug);
        // getContext returns null until this line runs.
        context=app;
        AdLogger.d(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        if (debug) {
            ATSDK.integrationChecking(app.getApplicationContext());
        }
        ATSDK.setPersonalizedAdStatus(1);
        ATSDK.init(app, appId, appKey,getAtNetworkConfig());
    }

    /**
     * 功能描述：第三方gdt的init
     */
    private ATNetworkConfig getAtNetworkConfig(){
        // The list holds a single GDT entry, passed to ATSDK.init through the built config.
        List<ATInitConfig> initConfigList = new ArrayList<>();
        GDTATInitConfig gdtATInitConfig = new GDTATInitConfig("<appId>");
        initConfigList.add(gdtATInitConfig);
        ATNetworkConfig.Builder builder = new ATNetworkConfig.Builder();
        builder.withInitConfigList(initConfigList);
        return builder.build();
    }

    /**
     * 功能描述：全屏插屏广告
     */
    public TopInterstitialAd getTopInterstitialAd(){
        return new TopInterstitialAd();
    }

    /**
     * 功能描述：开屏广告
     */
    public TopSplashAd getTopSplashAd(){
        return new TopSplashAd();
    }
    /**
     * 功能描述：信息流广告
     */
    public TopNativeAd getTopNativeAd(){
        return new TopNativeAd();
    }

    /**
     * 功能描述：激励广告
     */
    public TopRewardAd getTopRewardAd(){
        return new TopRewardAd();
    }

}
