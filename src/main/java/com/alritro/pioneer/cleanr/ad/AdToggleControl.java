/*
 * Decides, for each ad position, whether an ad may be shown now, using the placement in
 * AdConfigHolder and per-day counters in SharedPreferences. Each canPlay method passes only when
 * the placement exists and is open, today's count is below its frequency, and at least interval
 * seconds have passed since the last show. AdManager writes the interstitial and native count and
 * time keys when those ads show. refresh zeroes the counts once a new calendar day begins and is
 * called from AdManager.init.
 */
package com.alritro.pioneer.cleanr.ad;

import com.alritro.pioneer.cleanr.util.DateUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

public class AdToggleControl {
    private final String TAG = "AdToggleControl";

    // 是否变天
    public static String LAST_TIME = "lastTime";
    /**
     * Each COUNT key holds the number of shows so far today, and each LAST_..._TIME key holds the
     * millisecond time of the latest show. AdManager must use the same key strings for the checks
     * to see its updates.
     */
    public static String COLD_SPLASH_COUNT = "coldSplashCount";
    public static String LAST_COLD_SPLASH_TIME = "lastColdSplashTime";
    public static String HOT_SPLASH_COUNT = "hotSplashCount";
    public static String LAST_HOT_SPLASH_TIME = "lastHotSplashTime";
    public static String TAB_INTER_COUNT = "TabInterCount";
    public static String LAST_TAB_INTER_TIME = "lastTabInterTime";
    public static String FUN_INTER_COUNT = "funInterCount";
    public static String LAST_FUN_INTER_TIME = "lastFunInterTime";
    public static String NATIVE_COUNT = "nativeCount";
    public static String LAST_NATIVE_TIME = "lastNativeTime";

    private AdToggleControl(){}

    private static class SingletonHolder {
        private static final AdToggleControl INSTANCE = new AdToggleControl();
    }

    public static AdToggleControl getInstance() {
        return AdToggleControl.SingletonHolder.INSTANCE;
    }

    /**
     * Position 1. For example, frequency 5, interval 60, count 2 and a last show 45 s ago give
     * 45000 < 60000, so the result is false; after 60 s it becomes true. A frequency of 0 blocks
     * the slot at any count.
     */
    public boolean canPlayColdSplashAd(){
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(1);
        if (adPlacement == null) {
            return false;
        }
        if (!adPlacement.isOpen()) {
            return false;
        }
        int count =(int)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), COLD_SPLASH_COUNT,0);
        if (count >= adPlacement.getFrequency()){
            return false;
        }
        long lastTime = (long)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), LAST_COLD_SPLASH_TIME, 0L);
        long interval = System.currentTimeMillis() - lastTime;
        // Multiplying by 1000L promotes to long first, so a large interval in seconds does not
        // overflow int.
        if (interval < adPlacement.getInterval() * 1000L) {
            return false;
        }
        return true;
    }

    /**
     * Position 2, with the same checks as the cold splash plus logging of the cap and the elapsed
     * time. AdManager.canShow relies on it.
     */
    public boolean canPlayHotSplashAd(){
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(2);
        if (adPlacement == null){
            return false;
        }
        if (!adPlacement.isOpen()){
            return false;
        }
        int count =(int)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), HOT_SPLASH_COUNT,0);
        Logger.d(TAG, "Frequency is " + adPlacement.getFrequency(), "count is " + count);
        if (count >= adPlacement.getFrequency()){
            return false;
        }
        long lastTime = (long)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), LAST_HOT_SPLASH_TIME, 0L);
        Logger.d(TAG, "interval is " + (System.currentTimeMillis() - lastTime), adPlacement.getInterval() * 1000L);
        if (System.currentTimeMillis() - lastTime < adPlacement.getInterval() * 1000L) {
            return false;
        }
        return true;
    }

    /**
     * Position 3. AdManager checks it before preloading and before showing the tab interstitial.
     */
    public boolean canPlayTabInter(){
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(3);
        if (adPlacement == null){
            return false;
        }
        if (!adPlacement.isOpen()){
            return false;
        }
        int count =(int)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), TAB_INTER_COUNT,0);
        Logger.d(TAG, "Frequency is " + adPlacement.getFrequency(), "count is " + count);
        if (count >= adPlacement.getFrequency()){
            return false;
        }
        long lastTime = (long)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), LAST_TAB_INTER_TIME, 0L);
        Logger.d(TAG, "interval is " + (System.currentTimeMillis() - lastTime), adPlacement.getInterval() * 1000L);
        if (System.currentTimeMillis() - lastTime < adPlacement.getInterval() * 1000L) {
            return false;
        }
        return true;
    }

    /**
     * Position 4, the function interstitial; the checks are the same as for the tab interstitial.
     */
    public boolean canPlayFunInter(){
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(4);
        if (adPlacement == null){
            return false;
        }
        if (!adPlacement.isOpen()){
            return false;
        }
        int count =(int)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), FUN_INTER_COUNT,0);
        if (count >= adPlacement.getFrequency()){
            return false;
        }
        long lastTime = (long)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), LAST_FUN_INTER_TIME, 0L);
        if (System.currentTimeMillis() - lastTime < adPlacement.getInterval() * 1000L) {
            return false;
        }
        return true;
    }

    /**
     * Position 5, the native ad. Here the count and time come from impressions recorded by
     * AdManager.loadNative.
     */
    public boolean canPlayNative(){
        AdPlacement adPlacement = AdConfigHolder.getInstance().getAdPlacement(5);
        if (adPlacement == null){
            return false;
        }
        if (!adPlacement.isOpen()){
            return false;
        }
        int count =(int)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), NATIVE_COUNT,0);
        if (count >= adPlacement.getFrequency()){
            return false;
        }
        long lastTime = (long)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), LAST_NATIVE_TIME, 0L);
        if (System.currentTimeMillis() - lastTime < adPlacement.getInterval() * 1000L) {
            return false;
        }
        return true;
    }

    /**
     * The very first run only stores the current time. Later runs zero all five counters and store
     * the current time when the date has changed. The LAST_..._TIME values are kept, so the
     * interval gap still applies across midnight.
     */
    public void refresh(){
        long lastTime = (long)SharedPreferencesUtils.getParam(Session.getInstance().getContext(), LAST_TIME, 0L);
        if ( lastTime == 0){
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), LAST_TIME, System.currentTimeMillis());
            return;
        }
        // Both times are passed to DateUtil as decimal millisecond strings.
        if (!DateUtil.isSameDate(String.valueOf(System.currentTimeMillis()), String.valueOf(lastTime))) {
            // 变天了，将广告计数相关的数据都清除掉
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), COLD_SPLASH_COUNT, 0);
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), HOT_SPLASH_COUNT, 0);
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), TAB_INTER_COUNT, 0);
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), FUN_INTER_COUNT, 0);
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), NATIVE_COUNT, 0);
            // 记录本次变天的时间
            SharedPreferencesUtils.setParam(Session.getInstance().getContext(), LAST_TIME, System.currentTimeMillis());
        }
    }
}
