/*
 * Fills each grid card in the goods list from a Goods item. The background follows the item's
 * check flag, and free goods show only their name in the price slot. Paid goods show the trial or
 * regular price beside a struck-through original price. The label and description views are hidden
 * when their text is empty.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;

public class GoodsInfoAdapter extends BaseQuickAdapter<GoodsInfoApi.Goods, BaseViewHolder> {

    public GoodsInfoAdapter() {
        super(R.layout.goods_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsInfoApi.Goods item) {
        // The selected or unselected background comes only from isCheck, which the activity
        // updates before calling setList.
        holder.setBackgroundResource(R.id.item, item.isCheck() ? R.mipmap.goods_selected : R.mipmap.goods_unselected);
        if (item.isFreeGoods()) {
            holder.setText(R.id.vip_price, item.getGoodsName());
        } else {
            holder.setText(R.id.vip_type, item.getGoodsName());
            // Trial model 1 shows the trial price instead of the regular price.
            if (item.getTrialModel() == 1) {
                //试用商品显示试用价
                holder.setText(R.id.vip_price, "¥" + item.getTrialPrice());
            } else {
                holder.setText(R.id.vip_price, "¥" + item.getPrice());
            }
            AppCompatTextView vip_original_price = holder.findView(R.id.vip_original_price);
            // setFlags replaces every paint flag with strike-through, so anti-aliasing is turned
            // back on in the next line.
            vip_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
            vip_original_price.getPaint().setAntiAlias(true);//抗锯齿
            holder.setText(R.id.vip_original_price, "¥" + item.getOriginalPrice());
        }

        AppCompatTextView tv_lable = holder.findView(R.id.tv_lable);
        // Shown only for non-empty text. The GONE branch matters because recycled holders may keep
        // a previous item's visibility.
        if (!TextUtils.isEmpty(item.getPreferentialTitle())) {
            tv_lable.setVisibility(View.VISIBLE);
            tv_lable.setText(item.getPreferentialTitle());
        } else {
            tv_lable.setVisibility(View.GONE);
        }

        AppCompatTextView vip_desc = holder.findView(R.id.vip_desc);
        if (TextUtils.isEmpty(item.getPreferentialContent())) {
            vip_desc.setVisibility(View.GONE);
        } else {
            vip_desc.setVisibility(View.VISIBLE);
            vip_desc.setText(item.getPreferentialContent());
        }
    }
}
