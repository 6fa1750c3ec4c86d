/*
 * Shows one large image full screen and lets the user delete it. jumpActivity packs the entity
 * into a nested Bundle and starts this screen for a result. initData unpacks the entity and loads
 * the image with Glide. Confirming deletion removes the file on a pool thread and, only if that
 * succeeds, returns a result with delete set to true and closes the screen.
 */
package com.alritro.pioneer.cleanr.ui.large;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityLargePhotoBinding;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

public class LargePhotoActivity extends BaseActivity<ActivityLargePhotoBinding, LargePhotoPresenter> {

    private final String TAG = "LargePhotoActivity";

    /**
     * Key of the nested Bundle; the entity itself sits inside it under "larger_mediums".
     */
    private final static String BUNDLE = "bundle";

    /**
     * Stays null when the extras are missing, and then no image loads and the delete button does
     * nothing.
     */
    private LargeFileEntity bean;

    @Override
    protected ActivityLargePhotoBinding getViewBinding() {
        return ActivityLargePhotoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected LargePhotoPresenter getPresenter() {
        return new LargePhotoPresenter();
    }

    public static void jumpActivity(Activity activity, LargeFileEntity model) {
        Intent intent = new Intent(activity, LargePhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("larger_mediums", model);
        intent.putExtra(BUNDLE, bundle);
        // The result arrives at the caller's onActivityResult, and LargeFileActivity forwards it
        // to its shown page.
        activity.startActivityForResult(intent, ParentFileFragment.REQUEST_CODE);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(false).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {

        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        mBinding.delete.setOnClickListener(v -> {
            if (bean==null) return;
            CommonDialog commonDialog = new CommonDialog.Builder(LargePhotoActivity.this)
                    .setTitle(getString(R.string.picture_title_delete_late_2))
                    .setDesc(getString(R.string.picture_title_delete_late_1))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            dialog.dismiss();
                            ThreadPoolUtil.exec(() -> {
                                // Runs off the main thread; if deletion fails, the dialog is
                                // already dismissed and the screen simply stays open.
                                if (FileUtil.deleteFileSafely(bean.getFile())) {
                                    HandlerManager.mainRun(() -> {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("delete", true);
                                        intent.putExtras(bundle);
                                        // The result code passed here is the same constant that
                                        // served as the request code when this screen was opened.
                                        setResult(ParentFileFragment.REQUEST_CODE, intent);
                                        finish();
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            commonDialog.show();
        });

    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getBundleExtra(BUNDLE);

        if (bundle == null) return;

        bean = (LargeFileEntity) bundle.getSerializable("larger_mediums");

        if (bean == null) return;

        Glide.with(this)
                .load(bean.getFile()==null ? bean.getFilePath() : bean.getFile())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1F)
                .into(mBinding.imgPhoto);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
