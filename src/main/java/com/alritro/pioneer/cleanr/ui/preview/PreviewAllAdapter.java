package com.alritro.pioneer.cleanr.ui.preview;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

import java.util.List;

/**
 * The view type comes straight from SpecialBean.getFileType(). Only types 0, 1 and 2 have
 * providers here.
 */
public class PreviewAllAdapter extends BaseProviderMultiAdapter<SpecialBean>  implements LoadMoreModule {


    public PreviewAllAdapter() {
        addItemProvider(new VideoItemProvider());
        addItemProvider(new ImgItemProvider());
        addItemProvider(new AudioItemProvider());
    }

    @Override
    protected int getItemType(List<? extends SpecialBean> data, int position) {
        return data.get(position).getFileType();
    }
}
