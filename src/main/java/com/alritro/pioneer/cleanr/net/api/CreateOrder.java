/*
 * Request object for "app/order/createOrder", plus CreatOrderBean, the shape of its reply.
 * EasyHelper.creatOrder fills the four fields through chained setters that each return this. With
 * RequestServer's JSON body type, those fields make up the body that RequestInterceptor encrypts
 * before sending.
 */
package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public final class CreateOrder implements IRequestApi, Serializable {

    private long time;
    private String userId;
    private String goodsId;
    /**
     * Plain int with no range check here; EasyHelper.creatOrder passes its argument through
     * unchanged.
     */
    private int paymentChannel;

    public CreateOrder setTime(long time) {
        this.time = time;
        return this;
    }

    public CreateOrder setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public CreateOrder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CreateOrder setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
        return this;
    }

    /**
     * Reply data for a created order. The polling interval, polling time and wakeUpType fields
     * have getters but no setters, so their values can only come from parsing the reply.
     */
    public static class CreatOrderBean implements Serializable {
        private String orderId;
        private String orderString;
        private String paymentId;
        private double price;
        private String wxOrderString;
        private int checkPaymentResultPollingIntervalTime;
        private int checkPaymentResultTime;
        private String wakeUpType;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getWxOrderString() {
            return wxOrderString;
        }

        public void setWxOrderString(String wxOrderString) {
            this.wxOrderString = wxOrderString;
        }

        public int getCheckPaymentResultPollingIntervalTime() {
            return checkPaymentResultPollingIntervalTime;
        }

        public int getCheckPaymentResultTime() {
            return checkPaymentResultTime;
        }

        public String getWakeUpType() {
            return wakeUpType;
        }

        /**
         * Prints only the first five fields; the two polling values and wakeUpType are left out.
         */
        @Override
        public String toString() {
            return "CreatOrderBean{" +
                    "orderId='" + orderId + '\'' +
                    ", orderString='" + orderString + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", price=" + price +
                    ", wxOrderString='" + wxOrderString + '\'' +
                    '}';
        }
    }

    /**
     * Path joined to RequestServer's host to form the request address.
     */
    @Override
    public String getApi() {
        return "app/order/createOrder";
    }
}
