/*
 * Startup screen that gates the app behind a one-time agreement dialog, then runs initialisation
 * and an optional cold-start splash ad. Both initData and onNewIntent enter through isFirstOpen.
 * Confirming the dialog stores the agreement flag and marks firstStart before calling init. The
 * presenter's success callback picks the ad config level from the stored VIP flag, then either
 * loads the splash or goes on. Every terminal path calls toMainActivity: a fault, an ad timeout,
 * no fill, or dismissal. The firstStart field chooses between the guide and the main screen.
 */
package com.alritro.pioneer.cleanr.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ad.topon.TopOnManager;
import com.ad.topon.api.SplashListener;
import com.ad.topon.splash.TopSplashAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.ad.AdToggleControl;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.base.InitListener;
import com.alritro.pioneer.cleanr.databinding.ActivitySplashBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.ui.dialog.StartDialog;
import com.alritro.pioneer.cleanr.ui.guide.GuideActivity;
import com.alritro.pioneer.cleanr.ui.main.MainActivity;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashPresenter> {
    /**
     * Log tag for the ad listener's Logger calls.
     */
    private final String TAG = "SplashActivity";
    /**
     * Only the dialog's confirm path sets this to true. Each new instance starts false, so only
     * the launch on which the agreement is accepted goes to the guide.
     */
    private boolean firstStart;

    @Override
    protected ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected SplashPresenter getPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the whole check when an existing instance receives a new intent, so
        // initialisation can start again.
        isFirstOpen();
    }

    @Override
    protected void initData() {
        isFirstOpen();
    }

    /**
     * Until the agreement dialog has been confirmed once, every start shows it. After that each
     * start runs the initialisation and the cold splash before the main screen.
     */
    private void isFirstOpen() {
        // Defaults to false, so the dialog shows until a confirm has been stored.
        boolean isReadAgreement = (boolean) SharedPreferencesUtils.getParam(this,"isReadAgreement",false);
        if(!isReadAgreement){
            showDialog();
        }else{
            init();
        }
    }

    private void showDialog(){
        StartDialog dialog = new StartDialog.Builder(this).setClickListener(new StartDialog.ClickListener() {
            @Override
            public void onConfirmClick(StartDialog dialog) {
                dialog.dismiss();
                // The flag is stored before init, so the dialog does not return on later starts
                // even if initialisation then fails.
                SharedPreferencesUtils.setParam(SplashActivity.this,"isReadAgreement",true);
                // This must be set before init, because toMainActivity reads it when deciding
                // where to go.
                firstStart = true;
                init();
            }

            @Override
            public void onCancelClick(StartDialog dialog) {
                dialog.dismiss();
                // Cancel leaves the flag false, so the next start shows the dialog again.
                SplashActivity.this.finish();
            }
        }).build();
        dialog.show();
    }


    /**
     * Success loads the ad config and then the cold splash when its toggle allows; a server fault
     * still leads to the main screen, which asks for the function authority again.
     */
    private void init(){
        mPresenter.firstInit(this, new InitListener() {
            @Override
            public void success() {
                // For example, a stored VIP flag of true requests config level 2; the default of
                // false requests level 1.
                boolean isVip = (boolean) SharedPreferencesUtils.getParam(SplashActivity.this, "is_vip", false);
                AdManager.getInstance().getConfig(SplashActivity.this, isVip ? 2 : 1);
                if (AdToggleControl.getInstance().canPlayColdSplashAd()) loadSplash(SplashActivity.this);
                else toMainActivity();
            }

            @Override
            public void onFault(int type) {
                // The fault type is ignored; every fault continues to the main screen.
                toMainActivity();
            }
        });
    }

    /**
     * Each call records an app open and a splash view. The first start after the agreement goes
     * through the guide, later ones to the main screen. It then finishes the splash so that back
     * does not return here.
     */
    private void toMainActivity(){
        Analytics.trackAppOpen();
        Analytics.trackAppSplash();
        if (firstStart) startActivity(new Intent(this, GuideActivity.class));
        else MainActivity.jumpActivity(this);
        finish();
    }

    /**
     * Holds the splash ad between loading and showing; it stays null until loadSplash runs.
     */
    private TopSplashAd topSplashAd;
    public void loadSplash(Activity activity){
        // The listener is attached before loadAd below, so every outcome of this load reaches it.
        topSplashAd = TopOnManager.get().getTopSplashAd();
        topSplashAd.setSplashListener(new SplashListener() {
            @Override
            public void onAdLoaded(boolean b) {
                Logger.d(TAG,"onAdLoaded");
                // Shows the ad in this activity's container, using the activity passed to
                // loadSplash.
                showSplash(activity,mBinding.adContainer);
            }

            @Override
            public void onAdLoadTimeout() {
                Logger.d(TAG,"onAdLoadTimeout");
                // A timeout and a no-fill error both continue to the next screen without showing
                // an ad.
                toMainActivity();
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger.d(TAG,"adError");
                toMainActivity();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Logger.d(TAG,"onAdShow");
                // Counts shown cold splashes under keys defined by AdToggleControl. For example, a
                // stored 3 becomes 4, and the show time is saved in epoch milliseconds.
                int times = (int) SharedPreferencesUtils.getParam(SplashActivity.this, AdToggleControl.COLD_SPLASH_COUNT, 0);
                SharedPreferencesUtils.setParam(SplashActivity.this, AdToggleControl.COLD_SPLASH_COUNT, times + 1);
                SharedPreferencesUtils.setParam(SplashActivity.this, AdToggleControl.LAST_COLD_SPLASH_TIME, System.currentTimeMillis());
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Logger.d(TAG,"onAdClick");
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Logger.d(TAG,"onAdDismiss");
                // Dismissal is the normal exit after an ad has been shown.
                toMainActivity();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        // Control leaves this method now; the next step comes only through one of the listener
        // callbacks above.
        topSplashAd.loadAd(activity, "YOUR_SPLASH_PLACEMENT_ID", 5000,"","冷启动");
    }

    public void showSplash(Activity activity,ViewGroup adContainer){
        // Returns quietly if called before loadSplash has created the ad.
        if(topSplashAd == null){
            return;
        }
        // Cleared first, so the container holds only this ad.
        adContainer.removeAllViews();
        topSplashAd.showSplashAd(activity,adContainer);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // 在BaseActivity里初始化
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)   //状态栏使用深色文字
                .titleBar(R.id.toolbar)
                ;    //解决状态栏和布局重叠问题
    }
}
