package com.lanrovan.android.loginregistersdk.model;

import org.json.JSONObject;

public class LrChangeNicknameResp extends LrResponse {

    public String nickName;

    @Override
    public void parseUser(JSONObject jsonObject) {
        super.parseUser(jsonObject);
        nickName = jsonObject.optString("nickName");
    }
}
