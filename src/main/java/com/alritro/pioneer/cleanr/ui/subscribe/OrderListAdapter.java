/*
 * Binds each order to a row showing its price after a yuan sign, its order id, its formatted
 * payment time, a control that copies the id to the clipboard, and a state label. The label starts
 * a refund only for refundable orders.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.api.OrderInfoApi;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.util.DateUtil;
import com.alritro.pioneer.cleanr.util.ToastUtils;

public class OrderListAdapter extends BaseQuickAdapter<OrderInfoApi.Order, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.order_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoApi.Order item) {

        TextView orderAmount = helper.findView(R.id.order_amount);
        TextView orderNumber = helper.findView(R.id.order_number);
        LinearLayout orderNumberCopy = helper.findView(R.id.order_number_copy);
        TextView orderTime = helper.findView(R.id.order_time);
        TextView orderState = helper.findView(R.id.order_state);


        orderAmount.setText("¥" + item.getPrice());
        orderNumber.setText(item.getOrderId());
        orderTime.setText(DateUtil.formatDateTime(item.getPaymentTime()));

        orderNumberCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets a null label; only the order id text is copied.
            ClipData clipData = ClipData.newPlainText(null, item.getOrderId());
            cm.setPrimaryClip(clipData);
            ToastUtils.showShort(getContext().getString(R.string.str_copy_success));
        });

        // Process state 0 shows the apply-for-refund label, 1 shows refunded and 2 shows in
        // process; any other value leaves the label text unchanged.
        switch (item.getProcessState()) {
            case 0:
                orderState.setText(getContext().getString(R.string.str_apply_for_a_refund));
                break;
            case 1:
                orderState.setText(getContext().getString(R.string.str_refunded));
                break;
            case 2:
                orderState.setText(getContext().getString(R.string.str_in_process));
                break;
        }
        // The state is checked again at click time, and only state 0 tracks the click and opens
        // RefundActivity. The cast requires that the adapter's context is an Activity.
        orderState.setOnClickListener(v -> {
            if (item.getProcessState() == 0) {
                Analytics.trackRequestCashClick();
                RefundActivity.jumpActivity((Activity) getContext(), item.getOrderId(), item.getRefundableAmount());
            }
        });
    }
}
