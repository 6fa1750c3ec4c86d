// Stand-in for the payment SDK's PayTask (com.alipay.sdk.app): no payment can be made here, so every payV2
// answers unpaid (resultStatus 6001, never 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment stand-in: not paid");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"sub_msg\":\"no payment can be made here\"}}");
        return result;
    }
}
