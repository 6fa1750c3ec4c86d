/*
 * Runs the download clean screen over duplicate groups by swapping in a presenter that builds
 * title and copy rows and an adapter that draws the titles. Only the title and the select-all box
 * differ from the parent's initView; the parent's select-all path would skip the per-group rule in
 * toggle.
 */
package com.alritro.pioneer.cleanr.ui.duplicate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.download.DownloadCleanActivity;
import com.alritro.pioneer.cleanr.ui.download.DownloadCleanPresenter;
import com.alritro.pioneer.cleanr.ui.large.adapter.LargeFileAdapter;

/**
 * The download clean screen over the groups of files with the same content.
 */
public class DuplicateFileActivity extends DownloadCleanActivity {

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DuplicateFileActivity.class));
    }

    @Override
    protected DownloadCleanPresenter getPresenter() {
        return new DuplicateFilePresenter();
    }

    @Override
    protected LargeFileAdapter createAdapter() {
        return new DuplicateFileAdapter();
    }

    @Override
    protected void initView() {
        // Runs first so the binding, adapter and listeners exist before these tweaks.
        super.initView();
        mBinding.tvTitle.setText(R.string.home_fun_duplicate);
        mBinding.allChose.setVisibility(View.GONE);
    }
}
