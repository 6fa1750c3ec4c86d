/*
 * Fills the medium cell layout with recycle bin rows: the picture is decoded from the entity's
 * stored bytes rather than a file, and the caption and check mark come from the entity.
 */
package com.alritro.pioneer.cleanr.ui.picture.adapter;

import android.widget.ImageView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.db.picture.PictureBinDaoEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Grid of the recycle bin rows, shown from their stored bytes, in the cells of MediumAdapter.
 */
public class RecycleBinAdapter extends BaseQuickAdapter<PictureBinDaoEntity, BaseViewHolder> {

    public RecycleBinAdapter() {
        super(R.layout.item_picture_medium_layout);
    }

    @Override
    protected void convert(BaseViewHolder vh, PictureBinDaoEntity entity) {
        // No disk cache strategy is set here, unlike MediumAdapter, so Glide uses its default for
        // byte sources.
        Glide.with(getContext())
                .load(entity.getBytes())
                .centerCrop()
                .into((ImageView) vh.getView(R.id.img_medium));
        // isVideo is always false, so bin cells never get the play sign.
        vh.setText(R.id.tv_medium_info, MediumAdapter.mediumInfo(false, entity.getFileSize()));
        vh.getView(R.id.img_chose).setSelected(entity.isSelect());
    }
}
