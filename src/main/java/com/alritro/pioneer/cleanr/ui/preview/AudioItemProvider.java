/*
 * Registers view type 1 in PreviewAllAdapter, which sends file types 1 and 5 here; it inflates the
 * audio preview layout, and its convert binds nothing from the item.
 */
package com.alritro.pioneer.cleanr.ui.preview;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

public class AudioItemProvider extends BaseItemProvider<SpecialBean> {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_audio_item;
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialBean item) {
    }
}
