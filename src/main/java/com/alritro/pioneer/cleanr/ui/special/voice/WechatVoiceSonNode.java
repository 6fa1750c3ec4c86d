/*
 * Holds one voice file's path, size and change time, read from disk once when the node is built,
 * plus a selection flag the presenter flips; the mother link lets a deleted file be removed from
 * its date row.
 */
package com.alritro.pioneer.cleanr.ui.special.voice;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.util.List;

/**
 * One voice file, under its date row or (biggest and exported lists) on its own.
 */
public class WechatVoiceSonNode extends BaseNode {
    private final String path;
    private final long size;
    private final long time;
    private final WechatVoiceMotherNode mother;
    private boolean isSelect;

    /**
     * Size and time are taken here only; a missing file gives 0 for both (java.io.File), and later
     * changes on disk are not seen.
     */
    public WechatVoiceSonNode(String path, WechatVoiceMotherNode mother) {
        File file = new File(path);
        this.path = path;
        this.size = file.length();
        this.time = file.lastModified();
        this.mother = mother;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    /** Null for rows without a date row. */
    public WechatVoiceMotherNode getMother() {
        return mother;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
