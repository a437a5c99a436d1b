package com.jalvotra.financessdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.wrap.AppInfoExtractWrap;

/**
 * The query parameters every finance page gets: the user's tokens when logged in, then the app's
 * platform, version, market code and device.
 */
public class GlobalHelper {

    /**
     * "key=value" with the value URI-encoded; "" when the key or value is empty.
     */
    public static String buildParam(String key, Object value) {
        if (key == null || value == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value.toString())) {
            return "";
        }
        return key + "=" + Uri.encode(value.toString());
    }

    public static String buildQueryParam(String key, Object value) {
        return buildParam(key, value);
    }

    public static String getCommonParams() {
        AppInfoExtractWrap info = JalvotraFundEnv.getAppInfoExtractWrap();
        StringBuilder param = new StringBuilder();
        if (info.isLogged()) {
            appendParam(param, "access_token", info.getToken());
            appendParam(param, "refresh_token", info.getRefreshToken());
        }
        appendParam(param, "platform", info.getPlatform());
        appendParam(param, "appVer", info.getAppVersion());
        appendParam(param, "mc", info.getMarketCode());
        param.append(buildParam("deviceId", info.getDeviceID()));
        return param.toString();
    }

    public static String getCommonQuery() {
        return getCommonParams();
    }

    /**
     * What a page's JS callback receives after the SDK handled its link: the common parameters.
     */
    public static String getCallbackArgument() {
        return getCommonParams();
    }

    private static void appendParam(StringBuilder param, String key, String value) {
        String pair = buildParam(key, value);
        if (!pair.isEmpty()) {
            param.append(pair).append("&");
        }
    }
}
