package com.lanrovan.android.loginregistersdk.utils;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class LrStorageUtils {

    /**
     * The account at index of a login answer's accounts; null when there is none.
     */
    public static LrAccountResp parseAccount(JSONArray data, int index) {
        JSONObject json = data == null ? null : data.optJSONObject(index);
        if (json == null) {
            return null;
        }
        LrAccountResp account = new LrAccountResp();
        account.fromJson(json);
        return account;
    }
}
