/*
 * Sends the refund form and fetches the refund reasons through EasyHelper. Each call passes data
 * to its Callback only when the response reports success, error code 200 and non-null data. Only
 * onSucceed is overridden here, and only a refused refund reaches the user, as a toast of the
 * server's message.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import com.hjq.http.listener.HttpCallback;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.ReasonApi;
import com.alritro.pioneer.cleanr.net.api.RefundApi;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.List;

public class RefundPresenter extends BasePresenter<RefundActivity> {

    /** callback gets the server's reasons; a failed or empty answer is silent. */
    public void getReasons(Callback<List<ReasonApi.Reason>> callback) {
        EasyHelper.getInstance().getRefundReason(new HttpCallback<BaseBean<List<ReasonApi.Reason>>>(null) {
            @Override
            public void onSucceed(BaseBean<List<ReasonApi.Reason>> result) {
                // All four checks must hold. An empty reason list is dropped the same way as a
                // failure, so the caller never receives an empty list.
                if (result.isSuccess() && result.getErrCode() == 200 && result.getData() != null && !result.getData().isEmpty()) {
                    callback.success(result.getData());
                }
            }
        });
    }

    /** callback gets the server's answer to the request; a refused request shows the server's message. */
    public void refund(String nickName, String orderId, String phoneNumber, String propose, String refundReason, Callback<RefundApi.Refund> callback) {
        EasyHelper.getInstance().refund(nickName, orderId, phoneNumber, propose, refundReason, new HttpCallback<BaseBean<RefundApi.Refund>>(null) {
            @Override
            public void onSucceed(BaseBean<RefundApi.Refund> result) {
                // Unlike getReasons, an empty payload is not tested here. Any failed check goes to
                // the toast, including isSuccess true with a code other than 200.
                if (result.isSuccess() && result.getErrCode() == 200 && result.getData() != null) {
                    callback.success(result.getData());
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Package-private, so only classes in this package can implement it; it has a success path
     * only.
     */
    interface Callback<T> {
        void success(T data);
    }
}
