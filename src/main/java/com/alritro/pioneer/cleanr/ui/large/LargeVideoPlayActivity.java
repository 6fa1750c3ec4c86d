/*
 * Plays one large video passed in by intent and lets the user delete it, reporting the outcome to
 * the list that opened it. jumpActivity packs the entity into the extras and starts the screen for
 * a result. initData reads the entity back under the same key and fills in the path, date,
 * thumbnail, duration and seek bar. prepareVideo builds the player, whose event listener drives
 * the overlay icons and progress, while playVideo starts playback on the first tap and toggles
 * pause and resume after that. Deletion runs on a worker thread and, only on success, returns on
 * the main thread with the delete flag set and closes the screen; the player is released in
 * onDestroy.
 */
package com.alritro.pioneer.cleanr.ui.large;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityLargerPlayVideoBinding;
import com.alritro.pioneer.cleanr.player.VideoPlayer;
import com.alritro.pioneer.cleanr.player.VideoPlayerCreator;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.DateUtil;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

public class LargeVideoPlayActivity extends BaseActivity<ActivityLargerPlayVideoBinding, LargeVideoPlayPresenter> {

    private final String TAG = LargeVideoPlayActivity.class.getSimpleName();
    private VideoPlayer videoPlayer;
    /**
     * True once play(path) has been called; after that, taps and seeks only resume or pause the
     * same stream.
     */
    private boolean play;
    /**
     * The entity received through the intent; it stays null if the extras carry none, and then the
     * delete button does nothing.
     */
    private LargeFileEntity bean;
    /**
     * Selects the branch taken in resizeView; starts in portrait.
     */
    private boolean isLandscape = false;

    public static void jumpActivity(Activity activity, LargeFileEntity medium) {
        Intent intent = new Intent(activity, LargeVideoPlayActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one initData reads; the list screen also defines this string as
        // ParentFileFragment.MEDIUM.
        bundle.putSerializable("larger_mediums", medium);
        intent.putExtras(bundle);
        // Started for a result so ParentFileFragment.onActivityResult can drop the item if it is
        // deleted here.
        activity.startActivityForResult(intent, ParentFileFragment.REQUEST_CODE);
    }

    @Override
    protected ActivityLargerPlayVideoBinding getViewBinding() {
        return ActivityLargerPlayVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected LargeVideoPlayPresenter getPresenter() {
        return new LargeVideoPlayPresenter();
    }

    @Override
    protected void initView() {

        // The player must exist before the video click handler below can reach playVideo.
        prepareVideo();

        mBinding.goBack.setOnClickListener(v -> onBackPressed());

        // Tapping the video surface cycles through start, pause and resume in playVideo.
        mBinding.videoView.setOnClickListener(v -> playVideo());

        mBinding.delete.setOnClickListener(v -> {
            // Guard for when no entity arrived in the intent.
            if (bean == null) {
                return;
            }
            new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.picture_title_delete_late_2))
                    .setDesc(getString(R.string.picture_title_delete_late_1))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            dialog.dismiss();
                            // File removal happens off the main thread; a failed delete leaves the
                            // screen open with no message, since the dialog is already dismissed.
                            ThreadPoolUtil.exec(() -> {
                                if (FileUtil.deleteFileSafely(bean.getFile())) {
                                    // setResult and finish touch the activity, so the success path
                                    // is posted back to the main thread.
                                    HandlerManager.mainRun(() -> {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean(ParentFileFragment.IS_DELETE_SUCCESS_KEY, true);
                                        intent.putExtras(bundle);
                                        // REQUEST_CODE is passed as the result code; the fragment
                                        // checks only the request code and the boolean extra.
                                        setResult(ParentFileFragment.REQUEST_CODE, intent);
                                        LargeVideoPlayActivity.this.finish();
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        });
    }

    @Override
    protected void initData() {
        //获取传过来的数据
        bean = (LargeFileEntity) getIntent().getExtras().getSerializable("larger_mediums");
        // Without an entity the labels, thumbnail and seek bar stay as inflated.
        if (bean == null) {
            return;
        }

        mBinding.tvPath.setText(bean.getFilePath());
        mBinding.tvDate.setText(getString(R.string.str_last_update,bean.getLastModifiedData()));

        //缩略图
        Glide.with(this)
                .load(bean.getFile() != null ? bean.getFile() : bean.getFilePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL) //磁盘缓存
                .thumbnail(0.1f) //设置原图的10%显示大小
                .centerCrop().into(mBinding.thumb);


        // Elapsed time shows zero until the player reports progress.
        mBinding.progress.setText(DateUtil.ms2HMS(0));
        mBinding.totalDuration.setText(DateUtil.ms2HMS(bean.getDuration()));
        // The bar uses the same units as the duration and the player's progress, so its value goes
        // straight to seekTo.
        mBinding.videoSeekBar.setMax(bean.getDuration());
        mBinding.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Drags before the first play only move the thumb; once started, a drag seeks and
                // then resumes, so it also unpauses a paused video.
                if (fromUser && play) {
                    videoPlayer.seekTo(progress);
                    videoPlayer.resume();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void playVideo() {
        // Three cases: not yet started plays the file path, started but not playing resumes,
        // playing pauses.
        if (!videoPlayer.isPlaying()) {
            if (!play) {
                videoPlayer.play(bean.getFilePath());
                play = true;
            } else {
                videoPlayer.resume();
            }
        } else {
            videoPlayer.pause();
        }
    }

    private void prepareVideo() {
        // Renders into the layout's videoView. In the listener, error, pause, stop and complete
        // all show the large play icon, while start and resume hide it.
        videoPlayer = VideoPlayerCreator.createVideoPlayer(mBinding.videoView);
        videoPlayer.setMute(false);
        videoPlayer.setOnPlayEventListener(new VideoPlayer.OnPlayEventListener() {
            @Override
            public void onPlayError(VideoPlayer player, int error, int extra, int errorCode, String exception) {
                Logger.d(TAG, "onPlayError", player, errorCode, exception);
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
            }

            @Override
            public void onPlayStart(VideoPlayer player) {
                Logger.d(TAG, "onPlayStart", player);
                // The video's size is read from the player at start, so the view is fitted here
                // and the thumbnail is hidden.
                resizeView(mBinding.videoView, player.getVideoWidth(), player.getVideoHeight());
                mBinding.thumb.setVisibility(View.GONE);
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
            }

            @Override
            public void onPlayPause(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayPause", player);
            }

            @Override
            public void onPlayResume(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
                Logger.d(TAG, "onPlayResume", player);
            }


            @Override
            public void onPlayStop(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayStop", player);
            }

            @Override
            public void onPlayComplete(VideoPlayer player) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayComplete", player);
            }

            @Override
            public void onProgress(int progress, int duration) {
                mBinding.progress.setText(DateUtil.ms2HMS(progress));
                Logger.d(TAG, "onProgress", "totalDuration" + duration);
                // Keeps the bar in step with playback; a progress set from code reports fromUser
                // as false, so it does not trigger a seek.
                mBinding.videoSeekBar.setProgress(progress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set only in prepareVideo, hence the null guard.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Fits the view to the video's aspect ratio with integer division. In portrait, a 1920x1080
     * video on a 1080-pixel-wide screen gets 1080x607 (1080*1080/1920). A 1080x1920 video gives a
     * height of 1920, which reaches a 1920-pixel screen height, so the height falls back to
     * MATCH_PARENT; a 1080x1080 video keeps 1080x1080.
     */
    private void resizeView(View v, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        if (height > 0 && width > 0) {
            if (isLandscape) {
                lp.height = screenHeight;
                lp.width = (lp.height * width) / height;
                if (lp.width >= screenWidth) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                lp.width = screenWidth;
                lp.height = (lp.width * height) / width;
                if (lp.height >= screenHeight) {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        } else {
            // Reached when a size is zero or negative: taller-than-wide values fill the parent,
            // others are applied as raw pixel sizes, so width 0 with height 300 fills the parent.
            if (height > width) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = width;
                lp.height = height;
            }
        }
        v.setLayoutParams(lp);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Dark status bar icons, with the toolbar registered with ImmersionBar as the title bar.
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
