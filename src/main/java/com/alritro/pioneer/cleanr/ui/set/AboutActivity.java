/*
 * About screen that shows the app's version name and closes on the back button; jumpActivity
 * starts it with no extras.
 */
package com.alritro.pioneer.cleanr.ui.set;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityAboutBinding;
import com.alritro.pioneer.cleanr.util.PackageUtil;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, AboutPresenter> {

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AboutPresenter getPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void initView() {
        // The back arrow behaves like the system back key.
        mBinding.goBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        // Prefixes the installed version name with V, so a version name of 1.4.2 displays as
        // V1.4.2.
        mBinding.tvVersion.setText("V" + PackageUtil.getAppVersionName(this));
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Dark status-bar icons, with the toolbar kept clear of the status bar.
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
