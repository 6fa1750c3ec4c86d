package com.alritro.pioneer.cleanr.ui.picture.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Last child of a group: its title is the group's key in PreloadPictureFileManager.getDirectoryDCIMs.
 */
public class RootFooterNode extends BaseNode {

    private final String title;

    public RootFooterNode(String title) {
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
