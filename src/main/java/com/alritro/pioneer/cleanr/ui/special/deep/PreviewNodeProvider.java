/*
 * Binds one preview cell of the node tree at view type 1. Images and videos load their file path
 * through Glide, while audio and voice get fixed icons. A cell marked as the end shows an overlay
 * with "+" and the node's count, and its audio or voice icon turns gray. An empty node keeps its
 * title and size texts but shows a blank shape and hides the video badge and the overlay.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;

public class PreviewNodeProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        PreviewNode previewNode = (PreviewNode) baseNode;
        // A load still pending from the cell's earlier item must not land on this one.
        Glide.with(this.getContext()).clear(baseViewHolder.<AppCompatImageView>getView(R.id.deep_item_preview_img));
        if (!previewNode.isEmptyItem()) {
            baseViewHolder.setText(R.id.deep_item_preview_title, previewNode.getTitle());
            baseViewHolder.setText(R.id.deep_item_preview_size, previewNode.getSize());

            AppCompatImageView previewImg = baseViewHolder.getView(R.id.deep_item_preview_img);
            // 0 images, 1 audio, 2 video, 5 voice messages
            switch (previewNode.getType()) {
                case 0:
                    // thumbnail(0.1f) first shows a copy at a tenth of the size while the full
                    // image loads, and DiskCacheStrategy.ALL caches both the source and the
                    // resized result.
                    Glide.with(this.getContext()).load(previewNode.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(previewImg);
                    break;
                case 2:
                    Glide.with(this.getContext()).load(previewNode.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(previewImg);
                    break;
                case 1:
                    previewImg.setImageResource(previewNode.isEnd() ? R.mipmap.ic_audio_gray : R.mipmap.ic_audio);
                    break;
                case 5:
                    previewImg.setImageResource(previewNode.isEnd() ? R.mipmap.ic_voice_gray : R.mipmap.ic_voice);
                    break;
            }
            // Set both ways on every bind because cells are reused; only video cells show the
            // badge.
            baseViewHolder.setVisible(R.id.deep_item_ic_video, previewNode.getType() == 2);
            // Each branch sets the overlay explicitly so a reused cell does not keep the previous
            // item's overlay; a count of 12 reads "+12".
            if (previewNode.isEnd()) {
                baseViewHolder.setVisible(R.id.deep_item_end_mask, true);
                baseViewHolder.setText(R.id.deep_item_end_mask, "+" + previewNode.getCount());
            } else {
                baseViewHolder.setVisible(R.id.deep_item_end_mask, false);
            }
        } else {
            // Empty cells reset every view the normal branch may have set.
            baseViewHolder.setImageResource(R.id.deep_item_preview_img, R.drawable.shape_white_empty);
            baseViewHolder.setVisible(R.id.deep_item_ic_video, false);
            baseViewHolder.setText(R.id.deep_item_preview_title, previewNode.getTitle());
            baseViewHolder.setText(R.id.deep_item_preview_size, previewNode.getSize());
            baseViewHolder.setVisible(R.id.deep_item_end_mask, false);
        }
    }


    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sp_clean_deep_preview_layout;
    }
}
