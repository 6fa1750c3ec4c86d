/*
 * Registers view type 2, used for video files, with the video preview layout; convert binds
 * nothing, and PreviewAllActivity looks up preview_player_view in the page to start playback when
 * the page is selected.
 */
package com.alritro.pioneer.cleanr.ui.preview;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

public class VideoItemProvider extends BaseItemProvider<SpecialBean> {

    private static final String TAG = "VideoItemProvider";

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_video_item;
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialBean item) {
    }
}
