/*
 * Screen that lists the videos from VideoCompressPresenter, with a summary of their count and
 * total size. A tap asks for confirmation and shows the target resolution first. While the
 * presenter compresses on a worker thread, a CompressDialog shows the progress. When compression
 * ends, the dialog is dismissed, a before-and-after size line or a failure toast appears, and the
 * list reloads. The compressDialog field is shared by confirm, the progress and result callbacks,
 * and onDestroy.
 */
package com.alritro.pioneer.cleanr.ui.videocompress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.VideoCompressLayoutBinding;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.dialog.CompressDialog;
import com.alritro.pioneer.cleanr.ui.videocompress.adapter.VideoAdapter;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;
import com.alritro.pioneer.cleanr.util.SizeUtil;
import com.alritro.pioneer.cleanr.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.List;

/**
 * Lists the videos on storage; a tap on one, once confirmed, compresses it into a smaller copy
 * beside it and shows the sizes before and after.
 */
public class VideoCompressActivity extends BaseActivity<VideoCompressLayoutBinding, VideoCompressPresenter> implements VideoCompressView {

    private final VideoAdapter adapter = new VideoAdapter();
    /**
     * Null until the first confirmed compression and replaced on each one, so only the latest
     * dialog receives progress and dismissal.
     */
    private CompressDialog compressDialog;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoCompressActivity.class));
    }

    @Override
    protected VideoCompressLayoutBinding getViewBinding() {
        return VideoCompressLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VideoCompressPresenter getPresenter() {
        return new VideoCompressPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().titleBar(R.id.vc_toolbar);
    }

    @Override
    protected void initView() {
        mBinding.vcBack.setOnClickListener(v -> finish());
        mBinding.vcList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.vcList.setAdapter(adapter);
        // The item is looked up by position when tapped, so it comes from the list that onVideos
        // set last.
        adapter.setOnItemClickListener((a, view, position) -> confirm(adapter.getItem(position)));
    }

    @Override
    protected void initData() {
        // The ad is skipped when the stored "is_vip" flag is true. A missing flag counts as false.
        if (!(boolean) SharedPreferencesUtils.getParam(this, "is_vip", false)) AdManager.getInstance().showFunInter(this);
        mPresenter.loadVideos();
    }

    private void confirm(VideoBean video) {
        // Example: a 1080×1350 video gives 540×674, because half of 1350 is 675, which is rounded
        // down to even. The text shows this before any work starts.
        int[] size = VideoCompressManager.targetSize(video.getWidth(), video.getHeight());
        new CommonDialog.Builder(this)
                .setTitle(getString(R.string.vc_confirm_title))
                .setDesc(getString(R.string.vc_confirm_desc, video.getName(), size[0], size[1]))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        // The confirm dialog closes before the progress dialog opens. compress
                        // only queues work on the presenter's pool, so this returns at once.
                        dialog.dismiss();
                        compressDialog = new CompressDialog(VideoCompressActivity.this);
                        compressDialog.show();
                        mPresenter.compress(video);
                    }
                }).build().show();
    }

    @Override
    public void onVideos(List<VideoBean> videos) {
        // Summed as a long so that many large videos do not overflow. An empty list shows a count
        // of 0 and a zero total.
        long total = 0;
        for (VideoBean video : videos) total += video.getSize();
        mBinding.vcSummary.setText(getString(R.string.vc_summary, videos.size(), SizeUtil.formatSize(total)));
        adapter.setList(videos);
    }

    @Override
    public void onCompressProgress(float percent) {
        // percent arrives from the worker in the range 0 to 100. The null check covers a callback
        // that comes with no dialog created.
        if (compressDialog != null) compressDialog.setProgress(percent);
    }

    @Override
    public void onCompressed(VideoBean video, File copy) {
        // The dialog closes on both outcomes. A null copy means the manager deleted its output,
        // because decoding failed or the result was not smaller.
        if (compressDialog != null) compressDialog.dismiss();
        if (copy == null) {
            ToastUtils.showShort(getString(R.string.vc_failed));
            return;
        }
        mBinding.vcResult.setVisibility(View.VISIBLE);
        // Compares the original's size recorded at scan time with the copy's current length on
        // disk.
        mBinding.vcResult.setText(getString(R.string.vc_result, SizeUtil.formatSize(video.getSize()), SizeUtil.formatSize(copy.length())));
        // The copy is a video on storage too.
        mPresenter.loadVideos();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the window. A compression still
        // running is not stopped here.
        if (compressDialog != null) compressDialog.dismiss();
        super.onDestroy();
    }
}
