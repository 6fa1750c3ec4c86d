package com.alritro.pioneer.cleanr.ui.subscribe;

/**
 * The "result" JSON of a payment answer, as PayBean parses it.
 */
public class PayResult {
    private Response alipay_trade_app_pay_response;

    public Response getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class Response {
        private String sub_msg;

        public String getSub_msg() {
            return sub_msg;
        }
    }
}
