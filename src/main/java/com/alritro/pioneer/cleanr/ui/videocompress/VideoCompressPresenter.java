/*
 * Runs the manager's storage scan and its blocking compress off the main thread. Each result goes
 * to the attached view on the main thread and is dropped if getView() returns null by then.
 */
package com.alritro.pioneer.cleanr.ui.videocompress;

import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;

/**
 * Lists the videos and compresses one off the main thread for VideoCompressActivity.
 */
public class VideoCompressPresenter extends BasePresenter<VideoCompressView> {

    public void loadVideos() {
        VideoCompressManager.get().getVideoListAsyn(videos -> {
            if (getView() != null) getView().onVideos(videos);
        });
    }

    public void compress(VideoBean video) {
        ThreadPoolUtil.exec(() -> {
            // compress blocks this pool thread until it finishes. Each percent it reports is
            // posted separately to the main thread.
            File copy = VideoCompressManager.get().compress(video, percent -> HandlerManager.mainRun(() -> {
                if (getView() != null) getView().onCompressProgress(percent);
            }));
            // copy is null when the manager produced no smaller copy. The view decides how to
            // report that.
            HandlerManager.mainRun(() -> {
                if (getView() != null) getView().onCompressed(video, copy);
            });
        });
    }
}
