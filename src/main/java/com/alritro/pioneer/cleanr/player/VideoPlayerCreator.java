/*
 * Puts an ExoPlayer behind the VideoPlayer interface for one StyledPlayerView. The private
 * ExoVideoPlayer both drives the player and listens to it. onPlaybackStateChanged turns the first
 * READY after play() into onPlayStart and turns ENDED into onPlayComplete. onIsPlayingChanged
 * starts or stops a main-thread progress loop, and onPlayerError maps errors to the listener's
 * form. pause and resume report to the listener themselves, and release stops the loop before
 * freeing the player. The started flag is shared by play, the state callback and release, so
 * onPlayStop fires only for a playback that reached READY.
 */
package com.alritro.pioneer.cleanr.player;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class VideoPlayerCreator {

    /** An ExoPlayer drawing into the given view, without the view's own controls. */
    public static VideoPlayer createVideoPlayer(StyledPlayerView view) {
        return new ExoVideoPlayer(view);
    }

    private static class ExoVideoPlayer implements VideoPlayer, Player.Listener {
        private static final long PROGRESS_INTERVAL = 500;
        private final ExoPlayer player;
        /**
         * Uses the main looper, so onProgress runs on the main thread like the other listener
         * calls.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private OnPlayEventListener listener;
        private boolean started;
        /**
         * Reports the position and duration, then reposts itself every 500 ms only while the
         * player is playing. getDuration is negative while the duration is unknown, so it is
         * clamped to 0, and the cast to int holds up to about 24 days in milliseconds.
         */
        private final Runnable progress = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress((int) player.getCurrentPosition(), (int) Math.max(player.getDuration(), 0));
                }
                if (player.isPlaying()) {
                    handler.postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        };

        ExoVideoPlayer(StyledPlayerView view) {
            player = new ExoPlayer.Builder(view.getContext()).build();
            player.addListener(this);
            // Hides the view's built-in controls, so playback is driven only through this
            // interface.
            view.setUseController(false);
            view.setPlayer(player);
        }

        @Override
        public void play(String path) {
            // Reset so that the next READY after loading counts as a new start and triggers
            // onPlayStart once.
            started = false;
            player.setMediaItem(MediaItem.fromUri(path));
            player.prepare();
            player.play();
        }

        @Override
        public void pause() {
            player.pause();
            if (listener != null) {
                listener.onPlayPause(this);
            }
        }

        @Override
        public void resume() {
            // In STATE_ENDED, play() alone does not restart playback, so seeking to 0 first
            // replays the video from the beginning.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
            if (listener != null) {
                listener.onPlayResume(this);
            }
        }

        @Override
        public void seekTo(int positionMs) {
            player.seekTo(positionMs);
        }

        @Override
        public boolean isPlaying() {
            return player.isPlaying();
        }

        @Override
        public void setMute(boolean mute) {
            player.setVolume(mute ? 0f : 1f);
        }

        @Override
        public void release() {
            handler.removeCallbacks(progress);
            // Captured before release so that onPlayStop is sent only for a playback that reached
            // READY. A player released while still loading reports nothing.
            boolean wasStarted = started;
            player.release();
            if (wasStarted && listener != null) {
                listener.onPlayStop(this);
            }
        }

        @Override
        public int getVideoWidth() {
            return player.getVideoSize().width;
        }

        @Override
        public int getVideoHeight() {
            return player.getVideoSize().height;
        }

        @Override
        public void setOnPlayEventListener(OnPlayEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // READY comes again after every seek or rebuffer, and the started flag limits
            // onPlayStart to the first READY per play().
            if (state == Player.STATE_READY && !started) {
                started = true;
                if (listener != null) {
                    listener.onPlayStart(this);
                }
            } else if (state == Player.STATE_ENDED && listener != null) {
                listener.onPlayComplete(this);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Removing the callback first keeps at most one progress loop queued, even when
            // isPlaying flips several times.
            handler.removeCallbacks(progress);
            if (isPlaying) {
                handler.post(progress);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            if (listener != null) {
                // ExoPlayer error codes are grouped by thousands, so dividing by 1000 gives the
                // group; for example, 2001 / 1000 gives error 2.
                listener.onPlayError(this, error.errorCode / 1000, 0, error.errorCode, error.getErrorCodeName());
            }
        }
    }
}
