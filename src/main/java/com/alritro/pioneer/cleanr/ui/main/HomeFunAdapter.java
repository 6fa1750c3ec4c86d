/*
 * Binds each HomeFunBean in the home feature list to one home_fun_item row, setting the row's name
 * text from getName and its icon from the drawable resource id returned by getIcon.
 */
package com.alritro.pioneer.cleanr.ui.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.main.data.HomeFunBean;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */
public class HomeFunAdapter extends BaseQuickAdapter<HomeFunBean, BaseViewHolder> {
    public HomeFunAdapter() {
        super(R.layout.home_fun_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeFunBean item) {
        holder.setText(R.id.fun_name, item.getName());
        holder.setImageResource(R.id.ic_fun, item.getIcon());
    }
}
