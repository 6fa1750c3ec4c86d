/*
 * Header node for an expandable list built on the base-node adapter library: it holds a title, a
 * description line and the child nodes, and getChildNode returns that same list so the adapter can
 * expand it.
 */
package com.alritro.pioneer.cleanr.ui.picture.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class RootTitleNode extends BaseNode implements Serializable {

    private String title;
    private String des;
    private List<BaseNode> childNode;

    public RootTitleNode(String title, String des, List<BaseNode> childNode) {
        this.title = title;
        this.des = des;
        this.childNode = childNode;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return this.des;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
