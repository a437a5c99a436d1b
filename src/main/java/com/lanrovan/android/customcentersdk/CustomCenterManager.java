/*
 * Builds the customer-center entrance URL from a singleton's stored configuration.
 * setConfiguration must run first, otherwise buildEntranceUrl throws. The builder picks the test
 * or the configured host and adds a separator. It then appends the entrance id, platform, app
 * version, device model, OS version and optional JSON data, percent-encoding the parameters except
 * for & and =.
 */
package com.lanrovan.android.customcentersdk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.lib.common.utils.AppUtil;

import org.json.JSONObject;

public class CustomCenterManager {

    private CustomCenterConfiguration configuration;
    private CustomCenterManager() {

    }

    /**
     * Holder-class idiom: JVM class initialisation creates the instance once, on the first
     * getInstance call.
     */
    private static class Holder {
        static CustomCenterManager instance = new CustomCenterManager();
    }

    public static CustomCenterManager getInstance() {
        return Holder.instance;
    }

    /**
     * Replaces the whole configuration; it is read again on every buildEntranceUrl call.
     */
    public void setConfiguration(CustomCenterConfiguration configuration) {
        this.configuration = configuration;
    }


    public String buildEntranceUrl(Context context) {
        // Runs before any field access, so a null configuration fails with its own message rather
        // than a null pointer error.
        validateConfiguration();

        StringBuilder sBuilder = new StringBuilder();
        StringBuilder sParams = new StringBuilder();

        // Debug mode uses the fixed test entrance, but hostAddress must still be non-empty to pass
        // validation.
        sBuilder.append(configuration.isDebug ?
                "http://openapi.customer.k2.test.finapp.example/help/customerCenter/common/entrance?" :
                configuration.hostAddress);

        // For example, a host with no '?' gets '?', one ending in '?' gets nothing, and "h?a=1"
        // gets '&'.
        if (!sBuilder.toString().contains("?")) {
            sBuilder.append("?");
        } else if (!sBuilder.toString().endsWith("?")) {
            sBuilder.append("&");
        }

        sParams.append("entranceId=").append(configuration.entranceId);

        try {
            // Platform is added only when positive; a failure is logged and the parameter left
            // out.
            int platform = AppUtil.getPlatform(context);
            if (platform > 0)
                sParams.append("&platform=").append(platform);
        } catch (Exception e) {
            Log.e(CustomCenterManager.class.getSimpleName(), "platform获取失败", e);
        }

        try {
            String appversion = AppUtil.getAppVersion(context);
            if (!TextUtils.isEmpty(appversion))
                sParams.append("&appVersion=").append(appversion);
        } catch (Exception e) {
            Log.e(CustomCenterManager.class.getSimpleName(), "appversion获取失败", e);
        }

        // Always present, in the form phoneModel=BRAND_MODEL.
        sParams.append("&phoneModel=").append(Build.BRAND)
                .append("_").append(Build.MODEL);

        String version = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(version))
            sParams.append("&systemVersion=").append(version);

        //额外信息,json传入
        if (!TextUtils.isEmpty(configuration.extraData) && isValidJson(configuration.extraData)) {
            sParams.append("&data=").append(configuration.extraData);
        }
        // Only the parameter part is encoded and the host is appended raw. Because & and = are
        // left as they are, any such characters inside values such as extraData are not escaped,
        // while braces and quotes are.
        sBuilder.append(encodeParams(sParams.toString()));
        return  sBuilder.toString();
    }

    /**
     * On exception, returns the input unchanged.
     */
    private String encodeParams(String params) {
        try {
            params = Uri.encode(params, "&=");
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Only JSON objects count; an array string fails the JSONObject parse and returns false.
     */
    private boolean isValidJson(String jsonData) {
        boolean success = false;
        try {
            JSONObject json = new JSONObject(jsonData);
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * Checks run in this order: configuration present, then host, then entrance id. Each failure
     * throws a RuntimeException with its own message.
     */
    private void validateConfiguration() {
        if (configuration == null)
            throw new RuntimeException("请先初始化");
        checkNotEmpty(configuration.hostAddress, "请初始化域名");
        checkNotEmpty(configuration.entranceId, "请设置entranceID");
    }

    private void checkNotEmpty(String variable, String desc) {
        if (TextUtils.isEmpty(variable))
            throw new RuntimeException(desc);
    }

    /**
     * Its fields are private but are read directly by the enclosing class, as nested-class access
     * allows.
     */
    public static class CustomCenterConfiguration {

        private boolean isDebug = false;
        private String hostAddress;
        private String entranceId;
        private String extraData;

        public CustomCenterConfiguration(boolean isDebug, String hostAddress, String entranceID,
                                         String extraData) {
            this.isDebug = isDebug;
            this.hostAddress = hostAddress;
            this.entranceId = entranceID;
            this.extraData = extraData;
        }
    }
}
