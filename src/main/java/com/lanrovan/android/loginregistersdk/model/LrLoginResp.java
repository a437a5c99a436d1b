package com.lanrovan.android.loginregistersdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer to a login or register: the accounts signed in, in "data".
 */
public class LrLoginResp extends LrResponse {

    public JSONArray data;

    @Override
    public void parseUser(JSONObject jsonObject) {
        super.parseUser(jsonObject);
        data = jsonObject.optJSONArray("data");
    }
}
