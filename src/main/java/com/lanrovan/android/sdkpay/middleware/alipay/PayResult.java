package com.lanrovan.android.sdkpay.middleware.alipay;

import java.util.Map;

/**
 * Alipay's answer to a payment (resultStatus 9000 is paid), with the pay type the page asked for.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String type;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
