/*
 * Fetches the order list and passes it to the callback only when the result is successful and
 * carries data; any other outcome is dropped without a callback.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import com.hjq.http.listener.HttpCallback;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.OrderInfoApi;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListActivity> {

    public void getData(Callback callback) {
        EasyHelper.getInstance().getOrderList(new HttpCallback<BaseBean<OrderInfoApi.OrderData>>(null) {

            @Override
            public void onSucceed(BaseBean<OrderInfoApi.OrderData> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        callback.success(result.getData().getList());
                    }
                }
            }
        });
    }

    interface Callback {
        void success(List<OrderInfoApi.Order> orders);
    }
}
