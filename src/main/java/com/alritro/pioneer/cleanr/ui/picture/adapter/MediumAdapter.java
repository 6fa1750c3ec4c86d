/*
 * Binds each SecondPreviewNode of a group to one grid cell: Glide draws the file into img_medium,
 * tv_medium_info gets the caption from mediumInfo, and img_chose's selected state mirrors the
 * node's flag. mediumInfo is static so RecycleBinAdapter can caption its cells the same way.
 */
package com.alritro.pioneer.cleanr.ui.picture.adapter;

import android.widget.ImageView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Grid of one group's pictures and videos; img_chose shows and toggles the selection.
 */
public class MediumAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {

    public MediumAdapter() {
        super(R.layout.item_picture_medium_layout);
    }

    @Override
    protected void convert(BaseViewHolder vh, BaseNode baseNode) {
        // Every item must be a SecondPreviewNode; any other BaseNode in the list fails this cast.
        SecondPreviewNode node = (SecondPreviewNode) baseNode;
        // thumbnail(0.1f) first shows a copy at a tenth of the size while the full crop loads;
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(getContext())
                .load(node.getFile())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1f)
                .into((ImageView) vh.getView(R.id.img_medium));
        vh.setText(R.id.tv_medium_info, mediumInfo(node.isVideo(), node.getFileSize()));
        // The adapter only shows the flag; it sets no click listener of its own.
        vh.getView(R.id.img_chose).setSelected(node.isSelected());
    }

    /**
     * The cell's caption: the size, marked with a play sign for a video.
     */
    static String mediumInfo(boolean isVideo, long size) {
        // The first two elements of getFileSize's result are joined with no space between them.
        String[] fileSize = FileUtil.getFileSize(size);
        return (isVideo ? "\u25B6 " : "") + fileSize[0] + fileSize[1];
    }
}
