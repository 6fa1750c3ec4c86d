/*
 * Shows the picture-cleaning home screen: a grid of preview nodes from PicturePresenter, the
 * picture and video counts, and the space they take up. Tapping the button on a footer node opens
 * PictureDetailActivity for that media type, with the presenter's list for it. When that screen
 * returns with the "delete" flag set, the grid and totals are rebuilt from the presenter. initView
 * wires the back and recycle-bin buttons, and initData then fills the screen once.
 */
package com.alritro.pioneer.cleanr.ui.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityPictureBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.ui.picture.adapter.PictureAdapter;
import com.alritro.pioneer.cleanr.ui.picture.node.RootFooterNode;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

import java.util.List;

/**
 * @Description :图片清理主页面
 */
public class PictureActivity extends BaseActivity<ActivityPictureBinding, PicturePresenter> {
    /**
     * 图片清理所需要的手机内存的读写权限
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private final String TAG = PictureActivity.class.getSimpleName();
    private PictureAdapter pictureAdapter;


    public static void jumpActivity(Activity context) {
        Intent intent = new Intent(context, PictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPictureBinding getViewBinding() {
        return ActivityPictureBinding.inflate(getLayoutInflater());
    }

    /**
     * 传入当前业务的Presenter，将当前业务逻辑交接给指定的Presenter处理
     *
     * @return 处理当前业务逻辑的Presenter
     */
    @Override
    protected PicturePresenter getPresenter() {
        return new PicturePresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true) // 默认状态栏字体颜色为黑色
                .titleBar(R.id.toolbar);  // 解决状态栏和布局重叠问题
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(view -> {
            finish();
        });
        mBinding.btRecycleBin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureRecycleBinActivity.jumpActivity(getCurrentActivity());
            }
        });
    }

    /**
     * 加载渲染列表中item条目样式
     */
    @Override
    protected void initData() {
        //非VIP用户展示插屏广告
        if (!((boolean) SharedPreferencesUtils.getParam(this, "is_vip", false))) {
            // is_vip is read with a default of false, so a user who has no stored flag is treated
            // as non-VIP and sees the ad.
            AdManager.getInstance().showFunInter(PictureActivity.this);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getCurrentActivity(), 5);
        mBinding.recyclerPicture.setLayoutManager(gridLayoutManager);
        pictureAdapter = new PictureAdapter();
        mBinding.recyclerPicture.setAdapter(pictureAdapter);
        // Only taps on the bt_to_medium view inside an item reach the listener below. The
        // listener's size check keeps a stale position from indexing past the current data.
        pictureAdapter.addChildClickViewIds(R.id.bt_to_medium);
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!(adapter.getData().size() < 1) && position < adapter.getData().size()) {
                BaseNode baseNode = (BaseNode) adapter.getData().get(position);
                // Only footer nodes open the detail screen. Their title is used both as the detail
                // screen's title and as the key the presenter uses to find that type's media list.
                if (baseNode instanceof RootFooterNode) {
                    String mediumType = ((RootFooterNode) baseNode).getTitle();
                    Logger.d(TAG, "当前媒体类型: ", mediumType);
                    PictureDetailActivity.jumpActivity(getCurrentActivity(), mediumType, mPresenter.getItemMediumData(mediumType));
                }
            }
        });
        // First fill of the grid and totals. The same method runs again after a deletion is
        // reported.
        notifyDataSetChanged();
    }

    /**
     * Refreshes the grid, counts and size text from the presenter. When the preview list is null
     * or empty, nothing is changed, so the earlier values stay on screen. The "scanover" event is
     * tracked on every call, including refreshes after a deletion.
     */
    private void notifyDataSetChanged() {
        Analytics.trackImgCleanClick("scanover");
        List<BaseNode> pictureList = mPresenter.getPreviewPictureList();
        if (pictureList != null && pictureList.size() > 0) {
            pictureAdapter.setList(pictureList);
            String[] counts = mPresenter.getTotalPictureAndVideoSize();
            // getFileSize splits the byte total into two parts, and the format string joins them
            // in order. The size.length check skips the text when no parts come back.
            String[] size = FileUtil.getFileSize(mPresenter.getTotalFileSizeToShowUi());
            if (size.length > 0) {
                mBinding.tvShowTotalSize.setText(String.format("共占用%s%s存储空间", size[0], size[1]));
            }
            // counts[0] goes to the picture count and counts[1] to the video count.
            mBinding.tvPictureNum.setText(String.valueOf(counts[0]));
            mBinding.tvVideoNum.setText(String.valueOf(counts[1]));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureDetailActivity.goBack stores its isDelete flag under "delete". Only a true value
        // triggers a refresh, and a result with no Intent is ignored.
        if (PictureDetailActivity.REQUEST_CODE == requestCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            boolean isDeleted = bundle.getBoolean("delete", false);
            if (isDeleted) {
                notifyDataSetChanged();
            }
        }
    }
}
