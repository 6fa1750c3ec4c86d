/*
 * Binds and handles the category rows of the junk tree. Data comes from the JunkMotherNode the
 * presenter filled. A tap on the row flips it between expanded and collapsed, which shows or hides
 * its JunkSonNode children.
 */
package com.alritro.pioneer.cleanr.ui.junk;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.util.SizeUtil;

import java.util.Objects;

/**
 * Category rows (view type 0): title, total size and the select toggle; a row tap expands or collapses it.
 */
public class JunkMotherProvider extends BaseNodeProvider {

    @Override
    public void convert(@NonNull BaseViewHolder vh, BaseNode data) {
        // Only rows of this provider's view type reach here, so the cast holds.
        JunkMotherNode node = (JunkMotherNode) data;
        vh.setText(R.id.junk_mother_title, node.getTitle());
        vh.setText(R.id.junk_mother_size, SizeUtil.formatSize(node.getSize()));
        // The icon shows the category's selected state, which is true only while it has files and
        // all of them are selected.
        vh.getView(R.id.junk_item_select_ic).setSelected(node.isSelect());
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.junk_mother_item;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // getAdapter is null until the provider is attached, and requireNonNull then throws. Nodes
        // start collapsed, so the first tap expands.
        if (((JunkMotherNode) data).isExpanded()) {
            Objects.requireNonNull(getAdapter()).collapse(position);
        } else {
            Objects.requireNonNull(getAdapter()).expand(position);
        }
    }
}
