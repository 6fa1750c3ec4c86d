/*
 * RecyclerView adapter on BaseQuickAdapter that binds each VideoBean into video_compress_item.
 * SizeUtil formats the byte size and DateUtil formats the millisecond duration, and both go into a
 * single info line with the dimensions.
 */
package com.alritro.pioneer.cleanr.ui.videocompress.adapter;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;
import com.alritro.pioneer.cleanr.util.DateUtil;
import com.alritro.pioneer.cleanr.util.SizeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Video rows: name, size, duration, width × height and path.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.video_compress_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoBean item) {
        // vc_info takes four arguments in this order: formatted size, duration text, width,
        // height. The string resource must use them in that order.
        holder.setText(R.id.vc_item_name, item.getName())
                .setText(R.id.vc_item_info, getContext().getString(R.string.vc_info, SizeUtil.formatSize(item.getSize()),
                        DateUtil.ms2HMS(item.getDuration()), item.getWidth(), item.getHeight()))
                .setText(R.id.vc_item_path, item.getPath());
    }
}
