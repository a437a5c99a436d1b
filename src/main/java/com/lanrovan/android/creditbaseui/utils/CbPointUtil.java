/*
 * Sends each analytics event to both PointSDK and Skyline. Parameter maps are converted to a
 * JSONObject for Skyline's calls, while PointSDK takes the map as is.
 */
package com.lanrovan.android.creditbaseui.utils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Skyline;

import java.util.Map;

import org.json.JSONObject;

public class CbPointUtil {

    /** 事件打点, 简单的打事件信息 */
    public static void logEvent(String eventName) {
        PointSDK.trackEvent(eventName);
        Skyline.trackEvent(eventName);
    }

    /** 事件打点，并附带参数值 */
    public static void logEventWithParams(String eventName, Map<String, String> params) {
        PointSDK.trackEventWithParams(eventName, params);
        // A Skyline failure is printed and ignored; the PointSDK event has already been sent by
        // then.
        try {
            Skyline.trackEventWithParams(eventName, toJsonObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 页面结构打点 */
    public static void logPageEvent(String page, String event, Map<String, String> params) {
        // Page events go only to Skyline, with no exception handling.
        Skyline.trackPageEvent(page, event, toJsonObject(params));
    }

    /**
     * Uses JSONObject's map constructor, so the map keys become JSON names.
     */
    public static JSONObject toJsonObject(Map map) {
        return new JSONObject(map);
    }

}
