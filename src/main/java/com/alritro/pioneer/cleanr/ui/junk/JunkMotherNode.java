package com.alritro.pioneer.cleanr.ui.junk;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A category row (motherIndex as JunkCleanManager stores it: 0 app cache, 1 log, 2 ad, 3 tmp, 4 apk) with its
 * files as JunkSonNode children. It starts collapsed; it is selected when it has files and all are selected.
 */
public class JunkMotherNode extends BaseExpandNode {
    private final int motherIndex;
    private final String title;
    private long size;
    private boolean isSelect;
    private final List<BaseNode> childNodeList = new ArrayList<>();

    public JunkMotherNode(int motherIndex, String title) {
        this.motherIndex = motherIndex;
        this.title = title;
        setExpanded(false);
    }

    public int getMotherIndex() {
        return motherIndex;
    }

    public String getTitle() {
        return title;
    }

    /** Total size of all its files. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNodeList;
    }
}
