/*
 * Asks "app/goods/listGoodsInfo" for the goods on offer, sending only the current time and the
 * stored user id. Goods describes one item of the reply. EasyHelper.getGoodsInfo builds and sends
 * the request, and the listener the caller passes decides the type the reply is parsed into.
 */
package com.alritro.pioneer.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

public final class GoodsInfoApi implements IRequestApi, Serializable {

    private long time;
    private String userId;

    public GoodsInfoApi setTime(long time) {
        this.time = time;
        return this;
    }

    public GoodsInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * One product as the server describes it, plus isCheck, a flag kept on the client side. The
     * prices are floats, and the trial fields describe a trial option alongside the regular price.
     */
    public static class Goods implements Serializable {

        private String goodsId;
        private String goodsName;
        private int goodsType;
        private float originalPrice;
        /**
         * A list, so one product can carry several payment channel numbers.
         */
        private List<Integer> paymentChannel;
        private int paymentModel;
        private int period;
        private String periodType;
        private String preferentialContent;
        private String preferentialTitle;
        private float price;
        /**
         * freeGoods and trialRuleDesc have getters but no setters, so only parsing can fill them.
         */
        private boolean freeGoods;
        private String remarks;
        private int trialDay;
        private int trialModel;
        private float trialPrice;
        private List<String> trialRuleDesc;

        /**
         * The only field with a setter and no counterpart in toString's server fields. A parser
         * that maps by field name, such as Gson, fills it from a key named "isCheck", and
         * otherwise it starts false.
         */
        private boolean isCheck;

        public List<String> getTrialRuleDesc() {
            return trialRuleDesc;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Named setCheck, not setIsCheck, while the field keeps the "is" prefix. Parsers that map
         * by field name are unaffected by this naming.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isFreeGoods() {
            return freeGoods;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public List<Integer> getPaymentChannel() {
            return paymentChannel;
        }

        public void setPaymentChannel(List<Integer> paymentChannel) {
            this.paymentChannel = paymentChannel;
        }

        public int getPaymentModel() {
            return paymentModel;
        }

        public void setPaymentModel(int paymentModel) {
            this.paymentModel = paymentModel;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getPeriodType() {
            return periodType;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public String getPreferentialContent() {
            return preferentialContent;
        }

        public void setPreferentialContent(String preferentialContent) {
            this.preferentialContent = preferentialContent;
        }

        public String getPreferentialTitle() {
            return preferentialTitle;
        }

        public void setPreferentialTitle(String preferentialTitle) {
            this.preferentialTitle = preferentialTitle;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getTrialDay() {
            return trialDay;
        }

        public void setTrialDay(int trialDay) {
            this.trialDay = trialDay;
        }

        public int getTrialModel() {
            return trialModel;
        }

        public void setTrialModel(int trialModel) {
            this.trialModel = trialModel;
        }

        public float getTrialPrice() {
            return trialPrice;
        }

        public void setTrialPrice(float trialPrice) {
            this.trialPrice = trialPrice;
        }

        /**
         * Prints isCheck first, and leaves out freeGoods and trialRuleDesc.
         */
        @Override
        public String toString() {
            return "Goods{" +
                    "isCheck=" + isCheck +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsType=" + goodsType +
                    ", originalPrice=" + originalPrice +
                    ", paymentChannel=" + paymentChannel +
                    ", paymentModel=" + paymentModel +
                    ", period=" + period +
                    ", periodType='" + periodType + '\'' +
                    ", preferentialContent='" + preferentialContent + '\'' +
                    ", preferentialTitle='" + preferentialTitle + '\'' +
                    ", price=" + price +
                    ", remarks='" + remarks + '\'' +
                    ", trialDay=" + trialDay +
                    ", trialModel=" + trialModel +
                    ", trialPrice=" + trialPrice +
                    '}';
        }
    }

    /**
     * Path joined to RequestServer's host to form the request address.
     */
    @Override
    public String getApi() {
        return "app/goods/listGoodsInfo";
    }
}
