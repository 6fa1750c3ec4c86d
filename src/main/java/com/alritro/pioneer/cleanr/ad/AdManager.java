/*
 * Wraps the TopOn ad SDK in one process-wide singleton that loads and shows four ad kinds: a
 * hot-start splash, a tab interstitial, a function interstitial and a native ad. Each load reads
 * its placement from AdConfigHolder by position (2 hot splash, 3 tab, 4 function, 5 native) and
 * stops when none is set. Each show first asks AdToggleControl whether the daily cap and minimum
 * gap allow it. Interstitial show callbacks and native impression callbacks add to the
 * SharedPreferences counters that AdToggleControl reads, then start the next load, so the
 * following ad is preloaded. init runs the process setup; getConfig fills the placement config and
 * then preloads.
 */
package com.alritro.pioneer.cleanr.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ad.topon.TopOnManager;
import com.ad.topon.api.InterstitialAdListener;
import com.ad.topon.api.NativeListener;
import com.ad.topon.api.SplashListener;
import com.ad.topon.interstitial.TopInterstitialAd;
import com.ad.topon.nativead.TopNativeAd;
import com.ad.topon.splash.TopSplashAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeView;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.ProcessUtil;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

/**
 * 管理广告sdk相关逻辑的
 */
public class AdManager {
    private final String TAG = "AdManager";
    private final String APP_ID = "YOUR_TOPON_APP_ID";
    private final String APP_KEY = "YOUR_TOPON_APP_KEY";


    /**
     * Each ad kind keeps one handle. Every load call replaces it with what TopOnManager returns
     * (the native handle is made once and reused) and attaches a new listener, so only the latest
     * load's callbacks apply.
     */
    private TopSplashAd topSplashAd;
    private TopInterstitialAd interstitialAd;
    private TopInterstitialAd tabInterstitialAd;
    private TopNativeAd topNativeAd;


    private AdManager() {
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE the first time getInstance touches
     * this class, and class initialization guarantees that creation happens once even with
     * concurrent callers.
     */
    private static class SingletonHolder {
        private static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return AdManager.SingletonHolder.INSTANCE;
    }

    /**
     * Does different work per process. The WebView step applies to non-main processes, the SDK
     * init runs only in the main one, and the daily counter rollover runs in every process that
     * calls this.
     */
    public void init(Application context) {
            // Android 9 及以上，非主进程的 WebView 使用独立的数据目录
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // Application.getProcessName exists only from API 28, which is why it sits inside
                // the version check.
                String processName = Application.getProcessName();
                String packageName = context.getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            //主进程初始化
            if (ProcessUtil.isMainProcess(context)) {
                TopOnManager.get().init(context, APP_ID, APP_KEY,true);
            }
            // 初始化开关控制
            AdToggleControl.getInstance().refresh();
    }

    /**
     * The bundled assets config lets placements exist before any network answer arrives. The
     * preloads below read AdConfigHolder as it stands at the moment they run.
     */
    public void getConfig(Context context, int userLevel) {
        // 先读取本地配置,再请求网络配置
        AdConfig adConfig = AdConfigParser.readByAssets(context);
        // A null result from the assets parser leaves the holder's current config untouched.
        if (adConfig != null) {
            AdConfigHolder.getInstance().updateAdConfig(adConfig);
        }
        // userLevel 0, 1 and 2 pick the promotion, nature and VIP remote configs; any other value
        // requests no remote config.
        if (userLevel == 0) {
            AdConfigParser.getNetAdConfig("promotionConfig");
        } else if (userLevel == 1) {
            AdConfigParser.getNetAdConfig("natureConfig");
        } else if (userLevel == 2) {
            AdConfigParser.getNetAdConfig("vipConfig");
        }
        // 预加载广告
        if (AdToggleControl.getInstance().canPlayTabInter()) {
            AdManager.getInstance().loadTabInter(context);
        }
        if (AdToggleControl.getInstance().canPlayFunInter()) {
            AdManager.getInstance().loadFunInter(context);
        }
        if (AdToggleControl.getInstance().canPlayNative()) {
            AdManager.getInstance().loadNative(context, "结果页");
        }
        // The hot splash is preloaded without a toggle check, because loadHotSplash needs only
        // placement 2; canShow applies the toggle at show time.
        AdManager.getInstance().loadHotSplash(context);
    }

    /**
     * 预加载tab插屏广告
     * @param context
     */
    public void loadTabInter(final Context context) {
        Logger.d(TAG, "loadTabInter");
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(3);
        if (adPlacement == null) {
            return;
        }
        // Every call takes a new handle from TopOnManager and overwrites tabInterstitialAd, so
        // showTabInter always works with the handle from the latest load.
        tabInterstitialAd = TopOnManager.get().getTopInterstitialAd();
        tabInterstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.d(TAG, "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Logger.d(TAG, "onInterstitialAdLoadFail", adError.toString());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Logger.d(TAG, "onInterstitialAdClicked");
            }

            // Each shown tab interstitial adds one to today's count and stamps the time;
            // canPlayTabInter compares these with the placement's frequency and interval. For
            // example, frequency 3 and a stored count of 2 allow exactly one more show today. The
            // reload then swaps in a new handle for the next show.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Logger.d(TAG, "onInterstitialAdShow");
                // 处理统计
                int tabCount = (int) SharedPreferencesUtils.getParam(context, AdToggleControl.TAB_INTER_COUNT, 0);
                tabCount++;
                SharedPreferencesUtils.setParam(context, AdToggleControl.TAB_INTER_COUNT, tabCount);
                SharedPreferencesUtils.setParam(context, AdToggleControl.LAST_TAB_INTER_TIME, System.currentTimeMillis());
                // 预加载
                loadTabInter(context);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Logger.d(TAG, "onInterstitialAdClose");
            }
        });
        // The last argument is the scene label passed to the SDK for this placement.
        tabInterstitialAd.loadAd(context, adPlacement.getPlacementId(), "tab");
    }

    /**
     * Does nothing when the toggle forbids a show. A null handle only starts a load, since there
     * is nothing to show. A handle that is not ready makes loadTabInter swap in a new handle, and
     * showAd is then called on that new handle.
     */
    public void showTabInter(Activity context) {
        if (!AdToggleControl.getInstance().canPlayTabInter()) {
            Logger.d(TAG, "tab插屏不可展示");
            return;
        }
        if (tabInterstitialAd == null){
            // 如果插屏广告为空，重新加载广告
            loadTabInter(context);
            return;
        }
        if (!tabInterstitialAd.isAdReady()){
            // 如果插屏广告没准备好，重新加载广告
            loadTabInter(context);
        }
        tabInterstitialAd.showAd(context);
    }

    /**
     * 预加载功能插屏广告
     * @param context
     */
    public void loadFunInter(final Context context) {
        Logger.d(TAG, "loadFunInter");
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(4);
        if (adPlacement == null) {
            return;
        }
        // Same flow as loadTabInter, but it uses placement 4, the interstitialAd field, the
        // function counter keys and the function scene label.
        interstitialAd = TopOnManager.get().getTopInterstitialAd();
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.d(TAG, "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Logger.d(TAG, "onInterstitialAdLoadFail", adError.toString());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Logger.d(TAG, "onInterstitialAdClicked");
            }

            // Bumps FUN_INTER_COUNT and LAST_FUN_INTER_TIME, which canPlayFunInter checks, then
            // starts a new load so the next show has a handle.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Logger.d(TAG, "onInterstitialAdShow");
                // 处理统计
                int count = (int) SharedPreferencesUtils.getParam(context, AdToggleControl.FUN_INTER_COUNT, 0);
                count++;
                SharedPreferencesUtils.setParam(context, AdToggleControl.FUN_INTER_COUNT, count);
                SharedPreferencesUtils.setParam(context, AdToggleControl.LAST_FUN_INTER_TIME, System.currentTimeMillis());
                // 预加载
                loadFunInter(context);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Logger.d(TAG, "onInterstitialAdClose");
            }
        });
        interstitialAd.loadAd(context, adPlacement.getPlacementId(), "功能");
    }

    /**
     * Mirrors showTabInter, using the function toggle and the interstitialAd handle.
     */
    public void showFunInter(Activity context) {
        if (!AdToggleControl.getInstance().canPlayFunInter()) {
            Logger.d(TAG, "插屏不可展示");
            return;
        }
        if (interstitialAd == null){
            // 如果插屏广告为空，重新加载广告
            loadFunInter(context);
            return;
        }
        if (!interstitialAd.isAdReady()){
            // 如果插屏广告没准备好，重新加载广告
            loadFunInter(context);
        }
        interstitialAd.showAd(context);
    }

    /**
     * 预加载原生广告，高度为屏幕宽度的 3/4
     * @param context
     */
    public void loadNative(final Context context, String scene) {
        Logger.d(TAG, "loadNative");
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(5);
        if (adPlacement == null) {
            return;
        }
        // The native handle is kept, so the ad it shows is destroyed when the next one replaces it.
        if (topNativeAd == null) topNativeAd = TopOnManager.get().getTopNativeAd();
        topNativeAd.setNativeListener(new NativeListener() {
            // The native ad is counted when the SDK reports an impression, not when showNative is
            // called. Each impression bumps the values canPlayNative checks and reloads with the
            // same scene string captured here.
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Logger.d(TAG, "onAdImpressed");
                int count = (int) SharedPreferencesUtils.getParam(context, AdToggleControl.NATIVE_COUNT, 0);
                count++;
                SharedPreferencesUtils.setParam(context, AdToggleControl.NATIVE_COUNT, count);
                SharedPreferencesUtils.setParam(context, AdToggleControl.LAST_NATIVE_TIME, System.currentTimeMillis());
                // 预加载
                loadNative(context, scene);
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Logger.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                Logger.d(TAG, "onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                Logger.d(TAG, "onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

            }

            @Override
            public void onNativeAdLoaded() {
                Logger.d(TAG, "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Logger.d(TAG, "onNativeAdLoadFail");
            }
        });
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic with any remainder dropped; for example, a width of 1080 gives 3240 /
        // 4 = 810 pixels high.
        int adHeight = (widthPixels * 3) / 4;
        topNativeAd.loadNativeAd(context, adPlacement.getPlacementId(), widthPixels, adHeight, scene);
    }

    /**
     * Fills the caller's ATNativeView. It follows the same order as the interstitial shows: toggle
     * check, load on a null handle, reload when not ready, then show.
     */
    public void showNative(Context context, ATNativeView topNativeView, String scene) {
        if (!AdToggleControl.getInstance().canPlayNative()){
            return;
        }
        if (topNativeAd == null){
            loadNative(context, scene);
            return;
        }
        if (!topNativeAd.isAdReady()){
            loadNative(context, scene);
        }
        topNativeAd.showNativeAd(topNativeView);
    }

    /**
     * topNativeAd stays set afterwards, so a later loadNative reuses the same handle. Nothing
     * happens if no native load ever got past the placement check.
     */
    public void destroyAd() {
        if (topNativeAd == null){
            return;
        }
        topNativeAd.destroyAd();
    }

    /**
     * Like the other loads, each call puts a new handle into topSplashAd and does nothing when
     * placement 2 is missing. No listener is attached here; showHotSplash attaches the caller's
     * listener at show time.
     */
    public void loadHotSplash(Context context) {
        Logger.d(TAG, "loadHotSplash");
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(2);
        if (adPlacement == null) {
            return;
        }
        topSplashAd = TopOnManager.get().getTopSplashAd();
        topSplashAd.loadAd(
                context,
                adPlacement.getPlacementId(),
                5000,
                "",
                "热启动"
        );
    }

    /**
     * Returns true only when the toggle allows a hot splash and the current handle is ready. A
     * missing or unready handle starts a load and returns false, so a later call can succeed. When
     * the toggle forbids a show, no load is started.
     */
    public boolean canShow(Context context) {
        if (!AdToggleControl.getInstance().canPlayHotSplashAd()) {
            Logger.d(TAG, "热开屏不可展示");
            return false;
        }
        if (topSplashAd == null) {
            Logger.d(TAG, "topSplashAd 空");
            loadHotSplash(context);
            return false;
        }
        if (!topSplashAd.isAdReady()) {
            Logger.d(TAG, "热开屏没准备好");
            loadHotSplash(context);
            return false;
        }
        return true;
    }

    /**
     * Expects canShow to have just returned true, because topSplashAd is not null-checked here.
     * The listener is set right before showing so that it receives this show's callbacks.
     */
    public void showHotSplash(Activity context, ViewGroup container, SplashListener listener) {
        topSplashAd.setSplashListener(listener);
        topSplashAd.showSplashAd(context,container);
    }
}
