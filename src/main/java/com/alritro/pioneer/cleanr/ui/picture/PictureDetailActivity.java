/*
 * Lists the media of one type in a three-column grid, lets the user select items and delete them,
 * and opens a photo or video viewer for a tapped item. jumpActivity hands the list and title over
 * through static fields, which initView and initData read, so they must be set before this screen
 * is created. The same list object is passed to the presenter, which removes deleted nodes from
 * it. Selection changes update the delete button, and deletion reports back through
 * onDeleteSelectionMediumFinished. Leaving through goBack returns whether anything was deleted.
 */
package com.alritro.pioneer.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityDetailPictureBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.picture.adapter.MediumAdapter;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;
import com.alritro.pioneer.cleanr.ui.picture.view.DeleteSelectionMediumView;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;

import java.util.List;

/**
 * @Description : 媒体列表
 */
public class PictureDetailActivity extends BaseActivity<ActivityDetailPictureBinding, PictureDetailPresenter> implements DeleteSelectionMediumView {
    public static final String MEDIUM = "mediums";
    public static final String IS_DELETE_SUCCESS_KEY = "delete";
    public static final String MEDIUM_TYPE = "medium_type";
    /**
     * Static, so it is shared by every instance. jumpActivity sets it; initView, initData and the
     * result handlers read it. Deleted nodes are removed from this list in place.
     */
    private static List<BaseNode> mediumList;
    private static String mediumType;
    public static final int REQUEST_CODE = 1;
    private final String TAG = PictureDetailActivity.class.getSimpleName();
    /**
     * Becomes true after a successful deletion and then stays true. goBack reports it so
     * PictureActivity knows to refresh.
     */
    private boolean isDelete = false;
    /**
     * The item last opened in a viewer, kept so that a later delete result can remove that node
     * from the list.
     */
    private SecondPreviewNode spn;
    private MediumAdapter mediumAdapter;

    /**
     * 跳转当前页面
     *
     * @param activity 跳转上下文环境
     */
    public static void jumpActivity(Activity activity, String title, List<BaseNode> list) {
        Intent intent = new Intent(activity, PictureDetailActivity.class);
        mediumList = list;
        mediumType = title;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected ActivityDetailPictureBinding getViewBinding() {
        return ActivityDetailPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PictureDetailPresenter getPresenter() {
        return new PictureDetailPresenter(this);
    }


    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true) // 默认状态栏字体颜色为黑色
                .titleBar(R.id.toolbar);  // 解决状态栏和布局重叠问题
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(view -> {
            goBack();
        });
        mBinding.tvTitle.setText(mediumType);
        // Only for the title equal to picture_title_detail_sim_title is the extra button layout
        // shown, with its checkbox starting checked.
        if (TextUtils.equals(mediumType, getString(R.string.picture_title_detail_sim_title))) {
            mBinding.layoutShowBt.setVisibility(View.VISIBLE);
            mBinding.checkbox.setChecked(true);
        }

    }

    @Override
    protected void initData() {
        if (mediumList != null && mediumList.size() > 0) {
            // Clears every node's selected flag first, so the screen always opens with nothing
            // selected and a zero delete size.
            mPresenter.resetSelectionStatus(mediumList);
            mediumAdapter = new MediumAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getCurrentActivity(), 3);
            mBinding.recyclerMedium.setLayoutManager(gridLayoutManager);
            mBinding.recyclerMedium.setAdapter(mediumAdapter);
            mediumAdapter.setList(mediumList);
            mediumAdapter.setOnItemClickListener(((adapter, view, position) -> {
                BaseNode base = (BaseNode) adapter.getData().get(position);
                if (base instanceof SecondPreviewNode) {
                    // Stores the tapped node in the field spn, which onActivityResult later uses.
                    spn = (SecondPreviewNode) base;
                    if (spn.isVideo()) {
                        MediumVideoActivity.jumpActivity(getCurrentActivity(), spn);
                    } else {
                        MediumPhotoActivity.jumpActivity(getCurrentActivity(), spn);
                    }
                }
            }));
            mediumAdapter.addChildClickViewIds(R.id.img_chose);
            mediumAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
                if (view.getId() == R.id.img_chose) {
                    BaseNode baseNode = (BaseNode) adapter.getData().get(position);
                    if (baseNode instanceof SecondPreviewNode) {
                        SecondPreviewNode spn = (SecondPreviewNode) baseNode;
                        // The toggle only flips the node's flag. notifyDataSetChanged then
                        // recomputes the total and resets the list so the row shows its new state.
                        spn.setSelected(!spn.isSelected());
                        notifyDataSetChanged();
                    }
                }
            }));


            mBinding.btDelete.setOnClickListener(view -> {
                // The dialog title shows how many items are selected right now. On confirm, the
                // presenter deletes them on a worker thread and later calls
                // onDeleteSelectionMediumFinished.
                new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.str_delete_num_file, String.valueOf(mPresenter.getSelectedNum(mediumList))))
                        .setDesc(getString(R.string.picture_title_delete_later))
                        .setClickListener(new CommonDialog.ClickListener() {
                            @Override
                            public void onConfirmClick(CommonDialog dialog) {
                                Analytics.trackImgCleanClick("finish");
                                dialog.dismiss();
                                mPresenter.deleteSelectionMedium(mediumList);
                            }

                            @Override
                            public void onCancelClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            });

        } else {
            // With no list, no listeners are set, so neither the items nor the delete button
            // react.
            Logger.e(TAG, "data list is null!");
        }

    }

    @Override
    public void onDeleteSelectionMediumFinished(boolean isSuccess) {
        // On failure nothing is refreshed and isDelete keeps its value. On success the presenter
        // has already removed the deleted nodes from mediumList, so the refresh shows only what is
        // left.
        if (isSuccess) {
            notifyDataSetChanged();
            isDelete = true;
        }
    }

    public void goBack() {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_DELETE_SUCCESS_KEY, isDelete);
        result.putExtras(bundle);
        // REQUEST_CODE is also passed as the result code. PictureActivity checks only the request
        // code and the "delete" extra.
        setResult(REQUEST_CODE, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Sums the sizes of the selected items. Above zero, the button gets the purple_646 fill and
     * the size text; at zero it gets the color_B1B5FA fill and "0B". The adapter list is then
     * reset so toggles and deletions show up. The early returns cover a call made before the
     * presenter exists or when no list was handed over.
     */
    public void notifyDataSetChanged() {
        if (mPresenter == null) return;
        if (mediumList == null) return;
        long size = mPresenter.getTotalCheckedSize(mediumList);
        if (size > 0) {
            mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.purple_646)).intoBackground();
            String[] fileSize = FileUtil.getFileSize(size);
            mBinding.btDelete.setText(getString(R.string.str_delete, fileSize[0] + fileSize[1]));
        } else {
            mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_B1B5FA)).intoBackground();
            mBinding.btDelete.setText(getString(R.string.str_delete, "0B"));
        }
        mediumAdapter.setList(mediumList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a result with REQUEST_CODE that reports a deletion, the node last opened (spn) is
        // removed from the shared list and the grid is reset. If that node is already gone, remove
        // returns false and nothing changes.
        if (REQUEST_CODE == requestCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            boolean isDeleted = bundle.getBoolean(IS_DELETE_SUCCESS_KEY, false);
            if (isDeleted) {
                if (mediumList != null && mediumList.size() >= 1) {
                    if (spn != null) {
                        if (mediumList.remove(spn)) {
                            mediumAdapter.setList(mediumList);
                        }
                    }
                }
            }
        }
    }
}
