package com.alritro.pioneer.cleanr.player;

/**
 * A video player bound to one view (made by VideoPlayerCreator); times are in milliseconds.
 */
public interface VideoPlayer {

    /** Loads the file and starts playing it. */
    void play(String path);

    void pause();

    /** Goes on playing; after the end it starts again from the beginning. */
    void resume();

    void seekTo(int positionMs);

    boolean isPlaying();

    void setMute(boolean mute);

    void release();

    int getVideoWidth();

    int getVideoHeight();

    void setOnPlayEventListener(OnPlayEventListener listener);

    /** Called on the main thread. */
    interface OnPlayEventListener {
        /** error: the kind (errorCode / 1000), extra: unused (0), exception: the code's name. */
        void onPlayError(VideoPlayer player, int error, int extra, int errorCode, String exception);

        void onPlayStart(VideoPlayer player);

        void onPlayPause(VideoPlayer player);

        void onPlayResume(VideoPlayer player);

        void onPlayStop(VideoPlayer player);

        void onPlayComplete(VideoPlayer player);

        /** About every half second while playing. */
        void onProgress(int progress, int duration);
    }
}
