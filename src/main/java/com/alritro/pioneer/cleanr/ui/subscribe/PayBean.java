/*
 * Turns the key/value map returned by the Alipay SDK's payV2 into typed fields. resultStatus and
 * memo are copied as they are, and the JSON under "result" is parsed into PayResult by GsonUtil.
 * Other keys are ignored, and a null map leaves all three fields null.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.text.TextUtils;

import com.alritro.pioneer.cleanr.util.GsonUtil;

import java.io.Serializable;
import java.util.Map;

public final class PayBean implements Serializable {
    public PayBean(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = GsonUtil.parseJsonToBean(rawResult.get(key), PayResult.class);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    private String resultStatus;
    private String memo;
    private PayResult result;

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public PayResult getResult() {
        return result;
    }

}
