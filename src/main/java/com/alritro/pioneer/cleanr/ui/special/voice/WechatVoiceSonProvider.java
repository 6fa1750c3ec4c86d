/*
 * Binds a WechatVoiceSonNode to the son row layout: change time as a minute-precision date,
 * formatted size and the select box state; it reports view type 1, so the adapter's getItemType
 * routes every non-date node here.
 */
package com.alritro.pioneer.cleanr.ui.special.voice;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.util.SizeUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Voice file rows, view type 1: play button, time, size and select box.
 */
public class WechatVoiceSonProvider extends BaseNodeProvider {

    @Override
    public void convert(@NonNull BaseViewHolder vh, BaseNode data) {
        WechatVoiceSonNode node = (WechatVoiceSonNode) data;
        // A new SimpleDateFormat is made on each bind; Locale.US keeps Western digits whatever the
        // device language, and the device's default time zone applies.
        vh.setText(R.id.wechat_voice_son_title,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(node.getTime())));
        vh.setText(R.id.wechat_voice_son_size, SizeUtil.formatSize(node.getSize()));
        ((CheckBox) vh.getView(R.id.wechat_voice_son_select)).setChecked(node.isSelect());
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wechat_voice_son_layout;
    }
}
