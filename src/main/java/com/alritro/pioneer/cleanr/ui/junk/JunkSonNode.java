/*
 * One stored junk item shown under its category. It starts selected, to match the presenter
 * selecting every stored item after a load. getMother lets an item toggle recompute whether the
 * category counts as fully selected.
 */
package com.alritro.pioneer.cleanr.ui.junk;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.alritro.pioneer.cleanr.db.junk.JunkFileEntity;

import java.util.List;

/**
 * One stored junk item under its category row.
 */
public class JunkSonNode extends BaseNode {
    private final JunkMotherNode mother;
    private final JunkFileEntity file;
    private boolean isSelect = true;

    public JunkSonNode(JunkMotherNode mother, JunkFileEntity file) {
        this.mother = mother;
        this.file = file;
    }

    public JunkMotherNode getMother() {
        return mother;
    }

    public JunkFileEntity getFile() {
        return file;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // No children, so the item is a leaf of the tree.
        return null;
    }
}
