package com.lanrovan.android.ccmmiddleware.abilities;

import org.json.JSONObject;

public interface DsABCallback {
    void onSuccess(JSONObject jsonObject);

    void onFailure(String error);
}
