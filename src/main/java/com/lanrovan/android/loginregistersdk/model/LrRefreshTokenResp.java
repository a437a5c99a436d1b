package com.lanrovan.android.loginregistersdk.model;

import org.json.JSONObject;

public class LrRefreshTokenResp extends LrResponse {

    public String token;

    public String refreshToken;

    @Override
    public void parseUser(JSONObject jsonObject) {
        super.parseUser(jsonObject);
        token = jsonObject.optString("token");
        refreshToken = jsonObject.optString("refreshToken");
    }
}
