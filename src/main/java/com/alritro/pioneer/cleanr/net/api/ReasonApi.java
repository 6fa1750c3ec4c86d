package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * Requests app/order/refundReasonList, the reasons a user can give for a refund.
 */
public final class ReasonApi implements IRequestApi, Serializable {

    private long time;
    private String userId;

    public ReasonApi setTime(long time) {
        this.time = time;
        return this;
    }

    public ReasonApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * One reason. isCheck is the selection flag set on screen, never sent by the server.
     */
    public static class Reason implements Serializable {
        private String desc;
        private boolean isCheck;

        public String getDesc() {
            return desc;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    @Override
    public String getApi() {
        return "app/order/refundReasonList";
    }
}
