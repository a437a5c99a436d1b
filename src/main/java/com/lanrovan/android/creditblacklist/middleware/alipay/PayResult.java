package com.lanrovan.android.creditblacklist.middleware.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2 as the page gets it back: the status, the result text, the memo,
 * and the call type.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String type;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public void setType(String type) {
        this.type = type;
    }
}
