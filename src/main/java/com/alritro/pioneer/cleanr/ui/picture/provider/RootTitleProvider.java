/*
 * Provider for node view type 0 that fills the title layout from a RootTitleNode, putting the
 * title in tv_title and the description in tv_all_size.
 */
package com.alritro.pioneer.cleanr.ui.picture.provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.picture.node.RootTitleNode;

public class RootTitleProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder vh, BaseNode baseNode) {
        // Any node given view type 0 must be a RootTitleNode, or this cast throws
        // ClassCastException.
        RootTitleNode titleNode = (RootTitleNode) baseNode;
        vh.setText(R.id.tv_title, titleNode.getTitle());
        vh.setText(R.id.tv_all_size, titleNode.getDes());
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_title_provider_layout;
    }
}
