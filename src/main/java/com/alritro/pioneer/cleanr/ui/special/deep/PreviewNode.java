/*
 * Plain data holder for one preview cell of a group: the full constructor or the setters fill
 * title, size, path, type, count and the end and empty flags, and the getters hand them to
 * whatever binds the cell; it never has children.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One of the five preview cells of a group; an empty item fills a cell the group has no file for.
 */
public class PreviewNode extends BaseNode {
    private String title;
    private String size;
    private String path;
    private int type;
    /** The group's file count, shown as "+count" over the last cell. */
    private int count;
    private boolean isEnd;
    private boolean isEmptyItem;

    /**
     * Leaves the strings null, the numbers zero and both flags false, so callers must set each
     * field before the cell is bound.
     */
    public PreviewNode() {
    }

    public PreviewNode(String title, String size, String path, int type, int count, boolean isEnd, boolean isEmptyItem) {
        this.title = title;
        this.size = size;
        this.path = path;
        this.type = type;
        this.count = count;
        this.isEnd = isEnd;
        this.isEmptyItem = isEmptyItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * The setters drop the "is" prefix (setEnd, setEmptyItem) while the getters keep it.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isEmptyItem() {
        return isEmptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        isEmptyItem = emptyItem;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null keeps the cell a leaf, so nothing is expanded below it.
        return null;
    }
}
