/*
 * Drives the junk list as a node tree, with one provider for category (mother) nodes and one for
 * file (son) nodes. getItemType maps mother nodes to 0, son nodes to 1 and anything else to -1.
 * BaseNodeAdapter uses that number to pick the provider that renders each row.
 */
package com.alritro.pioneer.cleanr.ui.junk;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class JunkCleanNodeAdapter extends BaseNodeAdapter {
    public JunkCleanNodeAdapter() {
        super();
        //When loading different layouts
        addFullSpanNodeProvider(new JunkMotherProvider());
        addFullSpanNodeProvider(new JunkSonProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof JunkMotherNode) {
            return 0;
        } else if (node instanceof JunkSonNode) {
            return 1;
        }
        return -1;
    }
}
