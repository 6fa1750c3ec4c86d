/*
 * Provider for node view type 2, which renders a fixed footer from the picture bottom layout;
 * convert binds no data from the node, and onClick only passes the click on to the base provider,
 * so the row has no behaviour of its own.
 */
package com.alritro.pioneer.cleanr.ui.picture.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;

public class RootFooterProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {

    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_bottom_provider_layout;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
    }
}
