/*
 * Provider for view type 0 in PreviewAllAdapter, used for image files, which loads the item's
 * image into preview_img in the image layout.
 */
package com.alritro.pioneer.cleanr.ui.preview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

public class ImgItemProvider extends BaseItemProvider<SpecialBean> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_img_item;
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialBean item) {
        // getImg holds the absolute path set by PreviewAllPresenter; fitCenter shows the whole
        // image, and a tenth-size thumbnail appears while the full image loads.
        Glide.with(getContext())
                .load(item.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .thumbnail(0.1f)
                .into((ImageView) helper.getView(R.id.preview_img));
    }
}
