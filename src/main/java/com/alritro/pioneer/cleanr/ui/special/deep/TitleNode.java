package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of the deep screen: its title row, five preview cells and the button row. It goes to
 * DeepCleanActivity in an Intent without its children.
 */
public class TitleNode extends BaseNode implements Serializable {
    private String title;
    private String des;
    private long size;
    /** 0 images, 1 audio, 2 video, 5 voice messages. */
    private int type;
    private ArrayList<String> tabFolder = new ArrayList<>();
    private transient List<BaseNode> childNode = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getTabFolder() {
        return tabFolder;
    }

    public void setTabFolder(List<String> tabFolder) {
        this.tabFolder = new ArrayList<>(tabFolder);
    }

    public void addChildNode(BaseNode node) {
        childNode.add(node);
    }

    public void removeChild() {
        childNode.clear();
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
