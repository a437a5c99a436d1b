/*
 * Carries one bill status result: repayment and limit amounts, a success flag and a message. Gson
 * fills it from a JSON object, and it is Serializable, so it can be put into a Bundle or Intent
 * extra.
 */
package com.lanrovan.android.sdkhuabeiimport.data;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.io.Serializable;

@Keep
public class ShbBilltatus implements CCMObjectConvertable<ShbBilltatus>, Serializable {
    /**
     * Amounts stay as the strings received; nothing here parses them as numbers.
     */
    private String repayAmount;
    private String limitAmount;
    /**
     * Gson leaves this false when the JSON omits the field.
     */
    private boolean success;
    private String message;

    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public ShbBilltatus fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ShbBilltatus.class);
    }
}
