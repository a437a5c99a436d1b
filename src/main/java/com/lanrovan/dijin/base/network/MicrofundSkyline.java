/*
 * Sends analytics events and page views to Skyline, adding the stored wjfUserId under "wjfuserid"
 * when one exists. buryPoint can also copy the params, plus platform, version, market code and
 * device id, into a string map for PointSDK. The shorter overloads pass null params and a false
 * flag. The caller's JSONObject is changed in place.
 */
package com.lanrovan.dijin.base.network;

import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Skyline埋点相关
 */
public class MicrofundSkyline {

    /**
     * 事件埋点统一入口
     */
    public static void buryPoint(String event, JSONObject paramsJsonObject, boolean pointFlag) {
        if (paramsJsonObject == null) {
            paramsJsonObject = new JSONObject();
        }

        String wjfuserid = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");

        try {
            if (!TextUtils.isEmpty(wjfuserid)) {
                // put writes into the caller's object, so the id stays in it after the call
                // returns.
                paramsJsonObject.put("wjfuserid", wjfuserid);
            }
            if (pointFlag) {
                BaseSDKManager.getInstance().getContext();
                Map<String, String> params = new HashMap<>();
                Iterator<?> keys = paramsJsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    // Each value is flattened with optString, so numbers or nested objects reach
                    // PointSDK as their text form.
                    String value = paramsJsonObject.optString(key);
                    params.put(key, value);
                }
                // These four fields overwrite any same-named keys from the params and go only to
                // PointSDK; Skyline gets the JSON without them.
                params.put("platform", SDKManager.getInstance().getPlatform() + "");
                params.put("version", SDKManager.getInstance().getAppVersion());
                params.put("markCode", SDKManager.getInstance().getMarketCode());
                params.put("deviceId", SDKManager.getInstance().getDeviceId());
                PointSDK.trackEventWithParams(event, params);
            }
            // Skyline is called whether or not pointFlag is set, and after PointSDK when both run.
            Skyline.trackEvent(event, paramsJsonObject);
        } catch (JSONException e) {
            // A JSONException from put happens before either tracking call, so it skips both for
            // this event.
            e.printStackTrace();
        }
    }

    /**
     * 事件埋点统一入口
     */
    public static void buryPoint(String event, JSONObject paramsJsonObject) {
        buryPoint(event, paramsJsonObject, false);
    }

    /**
     * 事件埋点统一入口
     */
    public static void buryPoint(String event) {
        buryPoint(event, null, false);
    }

    /**
     * 页面埋点统一入口
     */
    public static void buryPage(String pageName, String title, JSONObject paramsJsonObject) {
        // As in buryPoint, null params become an empty object, so Skyline always receives an
        // object.
        if (paramsJsonObject == null) {
            paramsJsonObject = new JSONObject();
        }

        String wjfuserid = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");

        try {
            if (!TextUtils.isEmpty(wjfuserid)) {
                paramsJsonObject.put("wjfuserid", wjfuserid);
            }
            Skyline.trackPage(pageName, title, paramsJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面埋点统一入口
     */
    public static void buryPage(String pageName, String title) {
        buryPage(pageName, title, null);
    }

}
