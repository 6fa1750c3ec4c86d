package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Groups of the deep screen in a five-column grid: a title row, five preview cells and a button
 * row, so every group takes seven positions. Title and button span the full width.
 */
public class SpecialDeepNodeAdapter extends BaseNodeAdapter {

    public SpecialDeepNodeAdapter() {
        super();
        addFullSpanNodeProvider(new TitleNodeProvider());
        addNodeProvider(new PreviewNodeProvider());
        addFullSpanNodeProvider(new BottomNodeProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TitleNode) {
            return 0;
        }
        return node instanceof BottomNode ? 2 : 1;
    }
}
