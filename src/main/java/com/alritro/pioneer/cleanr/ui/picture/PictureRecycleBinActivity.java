/*
 * Shows the bin rows in a three-column grid and lets the user toggle rows, then restore them or
 * delete them from the bin. Every action goes through the presenter, which answers through the
 * RecycleBinView callbacks. Each answer triggers a fresh queryData, so the grid is reloaded from
 * the database rather than patched. A restore also sets the result PictureDetailActivity reads.
 */
package com.alritro.pioneer.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityPictureRecycleBinBinding;
import com.alritro.pioneer.cleanr.db.picture.PictureBinDaoEntity;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.picture.adapter.RecycleBinAdapter;
import com.alritro.pioneer.cleanr.ui.picture.view.RecycleBinView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * The pictures deleted on the picture clean pages: selected ones are restored to their paths or
 * deleted for good.
 */
public class PictureRecycleBinActivity extends BaseActivity<ActivityPictureRecycleBinBinding, PictureRecycleBinPresenter> implements RecycleBinView {
    private RecycleBinAdapter binAdapter;

    /** Opened for PictureDetailActivity's result, so that PictureActivity refreshes after a restore. */
    public static void jumpActivity(Activity activity) {
        // Uses PictureDetailActivity's request code, so the caller's existing result handling
        // receives this page's answer.
        activity.startActivityForResult(new Intent(activity, PictureRecycleBinActivity.class), PictureDetailActivity.REQUEST_CODE);
    }

    @Override
    protected ActivityPictureRecycleBinBinding getViewBinding() {
        return ActivityPictureRecycleBinBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PictureRecycleBinPresenter getPresenter() {
        return new PictureRecycleBinPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(view -> finish());
        binAdapter = new RecycleBinAdapter();
        mBinding.recyclerBin.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recyclerBin.setAdapter(binAdapter);
        binAdapter.addChildClickViewIds(R.id.img_chose);
        // The toggle only flips the row's flag and rebinds that cell; nothing is stored until
        // restore or delete reads the flags.
        binAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PictureBinDaoEntity entity = binAdapter.getData().get(position);
            entity.setSelect(!entity.isSelect());
            binAdapter.notifyItemChanged(position);
        });
        // The presenter picks the selected rows itself, so pressing with nothing selected runs a
        // pass over no files.
        mBinding.btRestore.setOnClickListener(view -> mPresenter.recycle(binAdapter.getData()));
        // The title's count is taken when the button is pressed; the deletion recomputes the
        // selection on confirm.
        mBinding.btDeleteForever.setOnClickListener(view -> new CommonDialog.Builder(this)
                .setTitle(getString(R.string.str_delete_num_file, String.valueOf(mPresenter.getSelected(binAdapter.getData()).size())))
                .setDesc(getString(R.string.picture_title_delete_late_1))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        mPresenter.deleteSelection(binAdapter.getData());
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show());
    }

    @Override
    protected void initData() {
        // Loads asynchronously; the grid stays empty until onDatabaseData arrives.
        mPresenter.queryData();
    }

    @Override
    public void onDatabaseData(List<PictureBinDaoEntity> entities) {
        binAdapter.setList(entities);
        // The empty text shows only when the query returned no rows.
        mBinding.tvBinEmpty.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRecycleSuccess() {
        // Sent with result code REQUEST_CODE and the delete-success flag true, so the caller
        // refreshes. The presenter calls this after its restore pass, whatever each file's
        // outcome.
        setResult(PictureDetailActivity.REQUEST_CODE, new Intent().putExtra(PictureDetailActivity.IS_DELETE_SUCCESS_KEY, true));
        mPresenter.queryData();
    }

    @Override
    public void onDeleteSelectionMediumFinished(boolean isSuccess) {
        // The flag is ignored; the reload shows what is actually left.
        mPresenter.queryData();
    }
}
