package com.lanrovan.android.sdkemaillogin.remote;

import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ErJsonObject extends JSONObject {

    public ErJsonObject() {
        super();
        try {
            put("appPlatform", "" + SDKManager.getInstance().getPlatform());
            put("clientVersion", SDKManager.getInstance().getAppVersion());
            put("deviceId", SDKManager.getInstance().getDeviceId());
            put("mc", SDKManager.getInstance().getMarketCode());
            put("channelType", 3);

            String userToken = SDKManager.getInstance().getExtractor()
                    .getAuthToken();
            String refreshToken = SDKManager.getInstance().getExtractor()
                    .getRefreshToken();
            if (!TextUtils.isEmpty(userToken)
                    && !TextUtils.isEmpty(refreshToken)) {
                put("userToken", userToken);
                put("userRefreshToken", refreshToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
