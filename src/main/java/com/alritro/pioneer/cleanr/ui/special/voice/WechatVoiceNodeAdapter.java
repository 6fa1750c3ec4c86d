/*
 * Maps each node of the flattened list to a view type: date rows get 0 and everything else gets 1,
 * matching WechatVoiceSonProvider's type; paging comes from implementing LoadMoreModule.
 */
package com.alritro.pioneer.cleanr.ui.special.voice;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Date rows with their voice files below, paged by load-more.
 */
public class WechatVoiceNodeAdapter extends BaseNodeAdapter implements LoadMoreModule {

    public WechatVoiceNodeAdapter() {
        super();
        addNodeProvider(new WechatVoiceMotherProvider());
        addNodeProvider(new WechatVoiceSonProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Any non-date node, including a lone file from the biggest or exported lists, falls to
        // type 1.
        return data.get(position) instanceof WechatVoiceMotherNode ? 0 : 1;
    }
}
