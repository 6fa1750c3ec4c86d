/*
 * Shows a splash ad full screen in one container through the shared AdManager, and closes itself
 * when the ad is dismissed, times out or has no fill. Each show raises a stored show count, stores
 * the show time in milliseconds and asks AdManager to load the next hot splash ad, so a later
 * launch of this screen can use it.
 */
package com.alritro.pioneer.cleanr.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ad.topon.api.SplashListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityHotSplashBinding;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

/**
 * @ClassName: HotSplashActivity
 */
public class HotSplashActivity extends BaseActivity<ActivityHotSplashBinding, HotPresenter> {

    private final String TAG=HotSplashActivity.class.getSimpleName();
    /**
     * Starts this screen from the given activity with a bare intent and no extras; the ad flow
     * itself begins in initData during onCreate.
     */
    public static void jumpActivity(Activity activity){
        Intent intent=new Intent(activity,HotSplashActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected ActivityHotSplashBinding getViewBinding() {
        return ActivityHotSplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected HotPresenter getPresenter() {
        return new HotPresenter();
    }

    @Override
    protected void initData() {

        // Clears the container first so a leftover ad view is not stacked under the new one; the
        // show call is then posted to the UI thread so it runs after the current pass, once the
        // container is in the view tree.
        mBinding.adContainer.removeAllViews();
        mBinding.adContainer.post(() -> {
            AdManager.getInstance().showHotSplash(HotSplashActivity.this, mBinding.adContainer, new SplashListener() {
                @Override
                public void onAdLoaded(boolean isTimeout) {
                    Logger.d(TAG,"onAdLoaded");
                }

                @Override
                public void onAdLoadTimeout() {
                    Logger.d(TAG,"onAdLoadTimeout");
                    // Nothing will show after a timeout or a no-ad error, so the screen closes
                    // instead of staying blank.
                    finish();
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Logger.d(TAG,"adError");
                    finish();
                }

                @Override
                public void onAdShow(ATAdInfo atAdInfo) {
                    Logger.d(TAG,"onAdShow");
                    // The count is read with default 0 and cast to int, so the stored value must
                    // be an integer; a stored 2 becomes 3. The time is stored as the long from
                    // System.currentTimeMillis().
                    int times= (int) SharedPreferencesUtils.getParam(HotSplashActivity.this,AdToggleControl.HOT_SPLASH_COUNT,0);
                    SharedPreferencesUtils.setParam(HotSplashActivity.this,AdToggleControl.HOT_SPLASH_COUNT,times+1);
                    SharedPreferencesUtils.setParam(HotSplashActivity.this,AdToggleControl.LAST_HOT_SPLASH_TIME,System.currentTimeMillis());
                    // Starts loading the next ad as soon as this one is on screen, using this
                    // activity as context.
                    AdManager.getInstance().loadHotSplash(HotSplashActivity.this);
                }

                @Override
                public void onAdClick(ATAdInfo atAdInfo) {
                    Logger.d(TAG,"onAdClick");
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

                }

                @Override
                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                    Logger.d(TAG,"onAdDismiss");
                    finish();
                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }
            });
        });
    }
}
