/*
 * Describes the app/order/getPaymentState call. The setters fill time, userId and orderId and
 * return this so they chain, getApi() gives the path, and PaymentState is the payload Gson fills
 * from the answer.
 */
package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * Requests app/order/getPaymentState for one order. state is true only once the order is paid.
 */
public final class PaymentStateApi implements IRequestApi, Serializable {

    private long time;
    private String userId;
    private String orderId;

    public PaymentStateApi setTime(long time) {
        this.time = time;
        return this;
    }

    public PaymentStateApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PaymentStateApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Gson sets both fields by reflection, since there are no setters. A state missing from the
     * answer reads as false.
     */
    public static class PaymentState implements Serializable {
        private boolean state;
        private String msg;

        public boolean isState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }

    @Override
    public String getApi() {
        return "app/order/getPaymentState";
    }
}
