/*
 * Tells a RecyclerView list differ how to compare SpecialBean items: by id for identity, and by
 * selection, name, icon resource, path and size for content.
 */
package com.alritro.pioneer.cleanr.ui.special.clean;

import androidx.recyclerview.widget.DiffUtil;

import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

public class DeepDiffCallBack extends DiffUtil.ItemCallback<SpecialBean> {
    @Override
    public boolean areItemsTheSame(SpecialBean oldItem, SpecialBean newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(SpecialBean oldItem, SpecialBean newItem) {
        return oldItem.isSelect() == newItem.isSelect()
                && oldItem.getName().equals(newItem.getName())
                && oldItem.getImgSrc().equals(newItem.getImgSrc())
                && oldItem.getPath().equals(newItem.getPath())
                && oldItem.getSize() == newItem.getSize();
    }

    @Override
    public Object getChangePayload(SpecialBean oldItem, SpecialBean newItem) {
        return null;
    }
}
