package com.alritro.pioneer.cleanr.ui.videocompress;

import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;

import java.util.ArrayList;
import java.util.List;

// SKELETON: the [video-virus] helper replaces this file.
public class VideoCompressManager {
    private static final VideoCompressManager INSTANCE = new VideoCompressManager();
    private Runnable listener;

    public interface Callback {
        void onResult(List<VideoBean> videos);
    }

    public static VideoCompressManager get() {
        return INSTANCE;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public List<VideoBean> getVideoListSyn() {
        return new ArrayList<>();
    }

    public void getVideoListAsyn(Callback callback) {
        callback.onResult(new ArrayList<>());
        if (listener != null) listener.run();
    }
}
