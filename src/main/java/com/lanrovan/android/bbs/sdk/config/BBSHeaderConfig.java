/*
 * Builds HTTP request headers from SDKManager's current user token, platform, app version, mc
 * value and device id. A new map is built on every call, so the headers follow the current
 * session. X-Access-Sign and X-Md are always sent with fixed values.
 */
package com.lanrovan.android.bbs.sdk.config;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * http请求头部配置
 */

public class BBSHeaderConfig {

    BBSHeaderConfig() {
    }

    static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();

        // getUserInfo() is dereferenced directly, so user info must already exist when headers are
        // built.
        headers.put("X-Access-Token", SDKManager.getInstance().getUserInfo().getToken());

        headers.put("X-Platform", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("X-Appver", SDKManager.getInstance().getAppVersion());
        headers.put("X-Access-Sign", "");
        headers.put("X-Mc", SDKManager.getInstance().getMc());
        headers.put("X-Md", "");
        headers.put("X-Deviceid", SDKManager.getInstance().getDeviceId());

        return headers;
    }
}
