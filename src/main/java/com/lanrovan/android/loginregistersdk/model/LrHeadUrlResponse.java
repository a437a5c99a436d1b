package com.lanrovan.android.loginregistersdk.model;

import org.json.JSONObject;

public class LrHeadUrlResponse extends LrResponse {

    public String headUrl;

    public String originHeadUrl;

    /** True while a new avatar waits for review. */
    public boolean auditing;

    @Override
    public void parseUser(JSONObject jsonObject) {
        super.parseUser(jsonObject);
        headUrl = jsonObject.optString("headUrl");
        originHeadUrl = jsonObject.optString("originHeadUrl");
        auditing = jsonObject.optBoolean("auditing");
    }
}
