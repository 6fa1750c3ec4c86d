/*
 * Binds one file row of the junk node list: the node adapter sends rows of item type 1 here, and
 * convert fills name, formatted size and the select icon from a JunkSonNode, whose flag the icon
 * mirrors.
 */
package com.alritro.pioneer.cleanr.ui.junk;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.util.SizeUtil;

/**
 * File rows (view type 1): name, size and the select toggle.
 */
public class JunkSonProvider extends BaseNodeProvider {

    @Override
    public void convert(@NonNull BaseViewHolder vh, BaseNode data) {
        // Any node routed to this provider must be a JunkSonNode, or this cast throws.
        JunkSonNode node = (JunkSonNode) data;
        vh.setText(R.id.junk_son_name, node.getFile().getName());
        vh.setText(R.id.junk_son_size, SizeUtil.formatSize(node.getFile().getSize()));
        vh.getView(R.id.junk_item_select_ic).setSelected(node.isSelect());
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.junk_son_item;
    }
}
