/*
 * Provider for node view type 1 that uses Glide to show one picture from a SecondPreviewNode as a
 * centre-cropped image in img_preview.
 */
package com.alritro.pioneer.cleanr.ui.picture.provider;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;

public class SecondPreviewProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder vh, BaseNode baseNode) {
        SecondPreviewNode node = (SecondPreviewNode) baseNode;
        AppCompatImageView imageView = vh.findView(R.id.img_preview);
        if (imageView != null) {
            // Loads the node's File when it has one and falls back to its path string; caching all
            // variants on disk lets repeat scrolls reuse results, and a tenth-size thumbnail shows
            // first.
            Glide.with(getContext())
                    .load(node.getFile() != null ? node.getFile() : node.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_preview_provider_layout;
    }
}
