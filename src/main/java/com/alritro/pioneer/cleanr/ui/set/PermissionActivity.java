/*
 * Permission status screen with two buttons, one for storage access and one for app usage access.
 * Each button hands the user off to where that permission can be granted. onResume re-reads both
 * grants every time the screen returns to the foreground, so the labels update after the user
 * comes back.
 */
package com.alritro.pioneer.cleanr.ui.set;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityPermissionBinding;
import com.alritro.pioneer.cleanr.ui.apk.PreloadApkFileManager;
import com.alritro.pioneer.cleanr.util.AppInfoPermissionManager;
import com.alritro.pioneer.cleanr.util.Session;

public class PermissionActivity extends BaseActivity<ActivityPermissionBinding, PermissionActivityPresenter> {

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityPermissionBinding getViewBinding() {
        return ActivityPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PermissionActivityPresenter getPresenter() {
        return new PermissionActivityPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        // Hands off to AppInfoPermissionManager; whatever changes there is picked up on the next
        // onResume.
        mBinding.storageBtn.setOnClickListener(v -> AppInfoPermissionManager.goIntentSetting(getCurrentActivity()));

        mBinding.appUsageBtn.setOnClickListener(v -> PreloadApkFileManager.getInstance().requestAppUsagePermission(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The storage check uses the context held by Session, not this activity. An ungranted
        // WRITE_EXTERNAL_STORAGE shows the open label and a granted one shows the already-open
        // label.
        if (ActivityCompat.checkSelfPermission(Session.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mBinding.storageBtn.setText(getString(R.string.str_open));
        } else {
            mBinding.storageBtn.setText(getString(R.string.str_already_open));
        }
        // Same open or already-open labelling for usage access, decided by PreloadApkFileManager.
        mBinding.appUsageBtn.setText(PreloadApkFileManager.getInstance().hasUsageStatsPermission(this) ? getString(R.string.str_already_open) : getString(R.string.str_open));
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
