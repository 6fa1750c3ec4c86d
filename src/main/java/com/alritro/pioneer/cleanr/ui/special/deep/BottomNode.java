/*
 * Leaf row data for a group's closing button: it holds only the title text and returns null
 * children, so nothing is flattened below it.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The button row that closes each group.
 */
public class BottomNode extends BaseNode {
    private final String title;

    public BottomNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
