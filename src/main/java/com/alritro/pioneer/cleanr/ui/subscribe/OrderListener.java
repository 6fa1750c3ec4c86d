/*
 * Notified by GoodsPresenter.creatOrder with the server's order data once an order is created,
 * before orderId is stored and before payment is launched.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import com.alritro.pioneer.cleanr.net.api.CreateOrder;

public interface OrderListener {
    void onSuccess(CreateOrder.CreatOrderBean bean);
}
