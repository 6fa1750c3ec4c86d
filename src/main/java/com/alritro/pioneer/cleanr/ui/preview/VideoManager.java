/*
 * Keeps one process-wide video preview player: setPlay builds an ExoPlayer for a path, loops it,
 * binds it to the given StyledPlayerView and prepares it. pausePlay and stopPlay then act on
 * whatever player and view setPlay last stored, and stopPlay releases the player and clears both
 * fields so later pausePlay calls do nothing.
 */
package com.alritro.pioneer.cleanr.ui.preview;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class VideoManager {
    private ExoPlayer mExoPlayer;
    private StyledPlayerView styledPlayerView;

    public static VideoManager Instance() {
        // Double-checked locking: the lock is taken only while instance is still null.
        if (instance == null) synchronized (VideoManager.class) {
            if (instance == null) {
                instance = new VideoManager();
            }
        }
        return instance;
    }

    /**
     * volatile lets the unsynchronized first check see an instance fully built inside the lock.
     */
    private static volatile VideoManager instance;

    public void setPlay(Context context, StyledPlayerView styledPlayerView, String videoPath) {
        this.styledPlayerView = styledPlayerView;
        mExoPlayer = new ExoPlayer.Builder(context).build();
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        MediaItem mediaItem = MediaItem.fromUri(videoPath);
        mExoPlayer.setMediaItem(mediaItem);

        this.styledPlayerView.setUseController(true);
        this.styledPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        this.styledPlayerView.setPlayer(mExoPlayer);
        mExoPlayer.prepare();
    }

    public void stopPlay() {
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }
        if (styledPlayerView != null) {
            this.styledPlayerView = null;
        }
    }

    public void pausePlay() {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(false);
        }
    }
}
