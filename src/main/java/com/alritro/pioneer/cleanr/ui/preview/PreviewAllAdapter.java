package com.alritro.pioneer.cleanr.ui.preview;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;

import java.util.List;

/**
 * The view type comes from SpecialBean.getFileType(). Only types 0, 1 and 2 have providers here;
 * voice files (type 5) use the audio page.
 */
public class PreviewAllAdapter extends BaseProviderMultiAdapter<SpecialBean>  implements LoadMoreModule {


    public PreviewAllAdapter() {
        addItemProvider(new VideoItemProvider());
        addItemProvider(new ImgItemProvider());
        addItemProvider(new AudioItemProvider());
    }

    @Override
    protected int getItemType(List<? extends SpecialBean> data, int position) {
        int type = data.get(position).getFileType();
        return type == 5 ? 1 : type;
    }
}
