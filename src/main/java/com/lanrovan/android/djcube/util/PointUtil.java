/*
 * Reports events to two trackers: PointSDK, which takes a string map, and Skyline, which takes a
 * JSONObject. track, trackKeyValue and trackWithParams send each event to both trackers.
 * reportPointSdk and reportPoint send to PointSDK only, and reportSkyline and reportJson send to
 * Skyline only.
 */
package com.lanrovan.android.djcube.util;

import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Skyline;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PointUtil {

    public static void track(String event) {
        trackWithParams(event, new HashMap<String, String>());
    }

    /**
     * An empty key sends an empty map.
     */
    public static void trackKeyValue(String event, String key, String value) {
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }

        trackWithParams(event, params);
    }

    public static void trackWithParams(String event, Map<String, String> params) {
        reportPoint(event, params);
        // The same entries go to Skyline, converted from the map into a JSONObject.
        reportJson(event, JsonObjectBuilder.fromMap(params));
    }

    public static void reportPointSdk(String event, String key, String value) {
        // Unlike trackKeyValue, an empty key sends a null map here, not an empty one.
        Map<String, String> params = null;

        if (!TextUtils.isEmpty(key)) {
            params = new HashMap<>();
            params.put(key, value);
        }

        PointSDK.trackEventWithParams(event, params);
    }

    public static void reportPoint(String event, Map<String, String> params) {
        PointSDK.trackEventWithParams(event, params);
    }

    public static void reportSkyline(String event, String key, String value) {
        // A null key or value sends a null JSONObject to Skyline.
        JSONObject jData = JsonObjectBuilder.fromPair(key, value);
        Skyline.trackEvent(event, jData);
    }

    public static void reportJson(String event, JSONObject params) {
        Skyline.trackEvent(event, params);
    }
}
