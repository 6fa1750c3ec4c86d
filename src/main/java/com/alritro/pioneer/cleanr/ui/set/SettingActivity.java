/*
 * Settings menu whose rows each open another screen and log a matching analytics event. Two rows
 * open WebViewActivity on fixed URLs from Constant, one opens PermissionActivity, and one shows
 * RevokePrivacyDialog. The activity keeps no state of its own, and initData does nothing.
 */
package com.alritro.pioneer.cleanr.ui.set;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivitySettingBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.dialog.RevokePrivacyDialog;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingPresenter> {
    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected SettingPresenter getPresenter() {
        return new SettingPresenter();
    }


    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        // For the three navigation rows the event is logged after startActivity is called.
        // startActivity only queues the new screen, so the logging still runs within this click.
        mBinding.layoutPersonalInformationList.setOnClickListener(v -> {
            WebViewActivity.jumpActivity(this, Constant.PERSONAL_INFORMATION_EXPRESS_URL);
            Analytics.trackSettingInfoListClick();
        });

        mBinding.layoutThirdInformationList.setOnClickListener(v -> {
            WebViewActivity.jumpActivity(this, Constant.TRIPARTITE_MESSAGE_EXPRESS_URL);
            Analytics.trackSettingSdkListClick();
        });

        mBinding.layoutPrivateSet.setOnClickListener(v -> {
            PermissionActivity.jumpActivity(this);
            Analytics.trackSettingPrivacyPolicyClick();
        });

        // Here the event is logged before the dialog is shown, the reverse of the other rows.
        mBinding.layoutRevocationPrivate.setOnClickListener(v -> {
            Analytics.trackSettingPrivacyCancelClick();
            new RevokePrivacyDialog(this).show();
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Dark status-bar icons, with the toolbar kept clear of the status bar.
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
