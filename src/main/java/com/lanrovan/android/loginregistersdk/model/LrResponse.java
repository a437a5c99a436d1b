package com.lanrovan.android.loginregistersdk.model;

import org.json.JSONObject;

/**
 * An answer of the user server: {"code": 0 on success, "message": why it failed, ...}; each
 * answer class reads its own fields in parseUser.
 */
public class LrResponse {

    public int businessCode;

    public String message;

    /** The whole answer as it came. */
    public JSONObject rawJson;

    public boolean isSuccess() {
        return businessCode == 0;
    }

    public void parseUser(JSONObject jsonObject) {
        rawJson = jsonObject;
        businessCode = jsonObject.optInt("code", -1);
        message = jsonObject.optString("message");
    }
}
