/*
 * Renders the bottom button row of the node tree at view type 2 with its own layout, binding the
 * BottomNode's title to the button text. Clicks on that button are registered and handled by
 * SpecialDeepActivity.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;

public class BottomNodeProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        BottomNode btnNode = (BottomNode) baseNode;

        baseViewHolder.setText(R.id.deep_bottom_btn_des, btnNode.getTitle());
    }


    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sp_clean_deep_bottom_layout;
    }
}
