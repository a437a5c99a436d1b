/*
 * Builds a JSON request body that is filled in at construction with the platform, client version,
 * device id, market code and a fixed channel type, all read from the SDKManager singleton. The
 * user token pair is added only when the auth token and the refresh token are both non-empty. A
 * JSONException is printed, and the object keeps whatever fields were set before it.
 */
package com.lanrovan.android.sdkcreditocr.remote

import android.text.TextUtils
import com.lanrovan.lib.common.sdk.SDKManager
import org.json.JSONException
import org.json.JSONObject

class ScoJsonObject : JSONObject() {
    init {
        try {
            put("appPlatform", "" + SDKManager.getInstance().platform);
            put("clientVersion", SDKManager.getInstance().appVersion);
            put("deviceId", SDKManager.getInstance().deviceId);
            put("mc", SDKManager.getInstance().marketCode);
            put("channelType", 3);
            var token = SDKManager.getInstance().hostInfoExtractor.authToken
            var rtoken = SDKManager.getInstance().hostInfoExtractor.refreshToken
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(rtoken)) {
                put("userToken", token);
                put("userRefreshToken", rtoken);
            }
        } catch (e: JSONException) {
            e.printStackTrace();
        }
    }
}
