/*
 * Files a refund request for one order at "app/order/orderRefundRequest", carrying contact
 * details, a reason and a suggestion. EasyHelper.refund builds it through chained setters. Refund
 * is the reply shape, holding a result flag and a message; it has no setters, so only parsing
 * fills it.
 */
package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public final class RefundApi implements IRequestApi, Serializable {

    private long time;
    private String userId;
    private String orderId;
    private String nickName;
    private String phoneNumber;
    private String refundReason;
    /**
     * None of these fields is checked in this class, so whatever the caller passes is sent as
     * given.
     */
    private String propose;

    public RefundApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RefundApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public RefundApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public RefundApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public RefundApi setPropose(String propose) {
        this.propose = propose;
        return this;
    }

    public RefundApi setRefundReason(String refundReason) {
        this.refundReason = refundReason;
        return this;
    }

    public RefundApi setTime(long time) {
        this.time = time;
        return this;
    }

    public static class Refund implements Serializable {

        private String message;
        private boolean result;

        public String getMessage() {
            return message;
        }

        public boolean isResult() {
            return result;
        }

    }

    @Override
    public String getApi() {
        return "app/order/orderRefundRequest";
    }
}
