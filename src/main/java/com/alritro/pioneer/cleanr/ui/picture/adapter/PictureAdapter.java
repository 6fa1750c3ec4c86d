package com.alritro.pioneer.cleanr.ui.picture.adapter;

import com.alritro.pioneer.cleanr.ui.picture.node.RootFooterNode;
import com.alritro.pioneer.cleanr.ui.picture.node.RootTitleNode;
import com.alritro.pioneer.cleanr.ui.picture.provider.RootFooterProvider;
import com.alritro.pioneer.cleanr.ui.picture.provider.RootTitleProvider;
import com.alritro.pioneer.cleanr.ui.picture.provider.SecondPreviewProvider;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Groups of PictureActivity: a title row, up to five thumbnails in the grid and a footer row
 * (bt_to_medium) that opens the whole group. Title and footer span the full grid width.
 */
public class PictureAdapter extends BaseNodeAdapter {

    public PictureAdapter() {
        super();
        addFullSpanNodeProvider(new RootTitleProvider());
        addNodeProvider(new SecondPreviewProvider());
        addFullSpanNodeProvider(new RootFooterProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootTitleNode) {
            return 0;
        }
        return node instanceof RootFooterNode ? 2 : 1;
    }
}
