package com.alritro.pioneer.cleanr.ui.videocompress;

import com.alritro.pioneer.cleanr.base.IView;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;

import java.io.File;
import java.util.List;

/**
 * Callbacks of VideoCompressPresenter; all arrive on the main thread.
 */
public interface VideoCompressView extends IView {
    void onVideos(List<VideoBean> videos);

    /** 0 to 100. */
    void onCompressProgress(float percent);

    /** The smaller copy, or null when the video could not be made smaller. */
    void onCompressed(VideoBean video, File copy);
}
