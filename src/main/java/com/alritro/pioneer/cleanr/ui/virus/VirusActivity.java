/*
 * Screen that starts VirusPresenter's scan, shows progress for each item, then lists the threats.
 * Each time the list is shown it is filtered through VirusPresenter.isPresent, so uninstalled apps
 * and deleted files drop out. That filtering runs after a confirmed delete and on every resume
 * once a scan has finished. A row's button uninstalls when the item has a package name, and
 * otherwise asks before deleting the file.
 */
package com.alritro.pioneer.cleanr.ui.virus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.VirusScanLayoutBinding;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.virus.adapter.VirusAdapter;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the installed apps and the APK files on storage and lists each threat found, with
 * uninstall or delete; a clean result says so.
 */
public class VirusActivity extends BaseActivity<VirusScanLayoutBinding, VirusPresenter> implements VirusView {

    private final VirusAdapter adapter = new VirusAdapter();
    /**
     * Stays false until onScanFinished. A resume before the first result therefore does not
     * replace the list and status with an empty clean result.
     */
    private boolean scanned;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VirusActivity.class));
    }

    @Override
    protected VirusScanLayoutBinding getViewBinding() {
        return VirusScanLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VirusPresenter getPresenter() {
        return new VirusPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().titleBar(R.id.vs_toolbar);
    }

    @Override
    protected void initView() {
        mBinding.vsBack.setOnClickListener(v -> finish());
        mBinding.vsList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.vsList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            AppPkgInfoEntity item = adapter.getItem(position);
            // A package name marks an installed app. An APK file has none, so it goes to the
            // delete confirmation.
            if (item.getPackageName() != null) {
                mPresenter.uninstall(item);
            } else {
                confirmDelete(item);
            }
        });
    }

    @Override
    protected void initData() {
        // The ad is skipped when the stored "is_vip" flag is true. A missing flag counts as false.
        if (!(boolean) SharedPreferencesUtils.getParam(this, "is_vip", false)) AdManager.getInstance().showFunInter(this);
        mPresenter.scan(this);
    }

    private void confirmDelete(AppPkgInfoEntity item) {
        new CommonDialog.Builder(this)
                .setDesc(getString(R.string.vs_delete_desc, item.getName()))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        mPresenter.delete(item);
                        // The list is filtered again from the adapter's own data right after the
                        // delete call, so a removed file drops out of it.
                        showThreats(adapter.getData());
                    }
                }).build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the system uninstaller: apps it removed leave the list.
        if (scanned) showThreats(adapter.getData());
    }

    @Override
    public void onScanProgress(String name, int done, int total) {
        // The maximum is set before the progress, so the bar scales to the item count; done runs
        // from 1 to total.
        mBinding.vsProgress.setMax(total);
        mBinding.vsProgress.setProgress(done);
        mBinding.vsStatus.setText(getString(R.string.vs_scanning, name));
    }

    @Override
    public void onScanFinished(List<AppPkgInfoEntity> threats) {
        // Set before showThreats so that later resumes filter this result again.
        scanned = true;
        mBinding.vsProgress.setVisibility(View.GONE);
        showThreats(threats);
    }

    /** The threats still present, and the headline that counts them. */
    private void showThreats(List<AppPkgInfoEntity> threats) {
        // Example: three threats with one app uninstalled since gives two rows and a found count
        // of 2. With none left, the status shows the clean message.
        List<AppPkgInfoEntity> left = new ArrayList<>();
        for (AppPkgInfoEntity item : threats) {
            if (VirusPresenter.isPresent(this, item)) left.add(item);
        }
        adapter.setList(left);
        mBinding.vsStatus.setText(left.isEmpty() ? getString(R.string.vs_clean) : getString(R.string.vs_found, left.size()));
    }
}
