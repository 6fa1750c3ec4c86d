/*
 * Binds a title row of the node tree at view type 0. The node's title is used as a format pattern
 * whose placeholder receives the formatted total size, and the description fills the second text
 * view.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.util.SizeUtil;

public class TitleNodeProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        TitleNode titleNode = (TitleNode) baseNode;
        // A title with no format specifier shows unchanged, since String.format ignores extra
        // arguments.
        baseViewHolder.setText(R.id.deep_item_title, String.format(titleNode.getTitle(), SizeUtil.formatSize(titleNode.getSize())));
        baseViewHolder.setText(R.id.deep_item_des, titleNode.getDes());
    }


    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sp_clean_deep_title_layout;
    }

}
