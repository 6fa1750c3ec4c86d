/*
 * Binds a voice parent row, filling in its time label, formatted count and checkbox from the node.
 * Tapping the row expands or collapses it through the adapter, depending on its current state.
 */
package com.alritro.pioneer.cleanr.ui.special.voice;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;

import java.util.Objects;

public class WechatVoiceMotherProvider extends BaseNodeProvider {

    @Override
    public void convert(@NonNull BaseViewHolder vh, @Nullable BaseNode data) {
        WechatVoiceMotherNode node=(WechatVoiceMotherNode)data;

        vh.setText(R.id.wechat_voice_mother_title,node.getTime());
        // The count string is passed as the format argument of the count resource.
        vh.setText(R.id.wechat_voice_count,getContext().getString(R.string.wechat_voice_count,node.getCount()));
        CheckBox checkBox = vh.getView(R.id.wechat_voice_mother_select);
        // The checkbox only mirrors the node's flag; changes to it go through the activity's
        // child-click handling.
        checkBox.setChecked(node.isSelect());
    }

    @Override
    public int getItemViewType() {
        // Item type 0 ties rows to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wechat_deep_voice_mother_layout;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        WechatVoiceMotherNode node = (WechatVoiceMotherNode) data;
        // requireNonNull throws if the provider is not attached to an adapter.
        if (node.isExpanded()){
            Objects.requireNonNull(getAdapter()).collapse(position);
        }else {
            Objects.requireNonNull(getAdapter()).expand(position);
        }

    }
}
