/*
 * Renders the list of selectable reasons: each row shows its description, shows the check mark
 * only when isCheck is true, and colours the text with the highlight colour when checked or black
 * when not. It sets no click handling itself and only reflects each item's current isCheck.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.api.ReasonApi;

public class ReasonAdapter extends BaseQuickAdapter<ReasonApi.Reason, BaseViewHolder> {
    public ReasonAdapter() {
        super(R.layout.reason_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonApi.Reason item) {
        TextView reason = helper.findView(R.id.reason);
        ImageView imageView = helper.findView(R.id.chose);
        reason.setText(item.getDesc());
        imageView.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        reason.setTextColor(item.isCheck() ? getContext().getResources().getColor(R.color.color_646CF6) : getContext().getResources().getColor(R.color.black0));
    }
}
