/*
 * Fetches the user's orders from "app/order/getOrderList". The request carries the time, user id,
 * order type, page and page size. The reply is read into OrderData, which wraps a list of Order
 * rows together with the paging figures the server reports. EasyHelper.getOrderList sets page 1
 * and size 100 and never sets orderType.
 */
package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

public final class OrderInfoApi implements IRequestApi, Serializable {

    private long time;
    private String userId;
    /**
     * Stays 0 unless setOrderType is called.
     */
    private int orderType;
    private int page;
    private int size;

    public OrderInfoApi setTime(long time) {
        this.time = time;
        return this;
    }

    public OrderInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public OrderInfoApi setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderInfoApi setPage(int page) {
        this.page = page;
        return this;
    }

    public OrderInfoApi setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * Paging wrapper of the reply: page, maxPage and maxSize are stored exactly as the server
     * sends them, and list holds the rows for that page.
     */
    public static class OrderData implements Serializable {

        private int maxSize;
        private int page;
        private int maxPage;
        private List<Order> list;

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public List<Order> getList() {
            return list;
        }

        public void setList(List<Order> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "OrderData{" +
                    "maxSize=" + maxSize +
                    ", page=" + page +
                    ", maxPage=" + maxPage +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * One order row. Nothing in this class interprets paymentState or processState; they are plain
     * ints kept as received.
     */
    public static class Order implements Serializable {

        /**
         * createTime and paymentTime are longs, yet toString wraps them in quotes as it does the
         * strings.
         */
        private long createTime;
        private String goodsName;
        private int id;
        private String orderId;
        private String paymentId;
        private int paymentState;
        private long paymentTime;
        private float price;
        private int processState;
        /**
         * Float amount taken straight from the reply, with no link to price checked here.
         */
        private float refundableAmount;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPaymentState() {
            return paymentState;
        }

        public void setPaymentState(int paymentState) {
            this.paymentState = paymentState;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(long paymentTime) {
            this.paymentTime = paymentTime;
        }

        public int getProcessState() {
            return processState;
        }

        public void setProcessState(int processState) {
            this.processState = processState;
        }

        public float getRefundableAmount() {
            return refundableAmount;
        }

        public void setRefundableAmount(float refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        @Override
        public String toString() {
            return "Order{" +
                    "createTime='" + createTime + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", id=" + id +
                    ", orderId='" + orderId + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", paymentState=" + paymentState +
                    ", paymentTime='" + paymentTime + '\'' +
                    ", price=" + price +
                    ", processState=" + processState +
                    ", refundableAmount=" + refundableAmount +
                    '}';
        }
    }

    /**
     * Path joined to RequestServer's host to form the request address.
     */
    @Override
    public String getApi() {
        return "app/order/getOrderList";
    }
}
