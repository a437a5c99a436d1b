/*
 * Static helpers that send analytics events to Skyline, either bare or with string parameters
 * packed into a JSONObject.
 */
package com.lanrovan.android.financelib.burypoint;

import android.text.TextUtils;

import com.lanrovan.android.skyline.Skyline;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkylineHelper {
    public static void logEvent(String eventCode) {
        Skyline.logEvent(eventCode);
    }
    
    public static void logEventWithParam(String eventCode, String key, String val) {
        JSONObject params = new JSONObject();
        // A null or empty key or value is not added, and the event is still sent with an empty
        // parameter object.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
            try {
                params.put(key, val);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Skyline.logEvent(eventCode, params);
    }
    
    public static void logEventWithParams(String eventCode, HashMap<String, String> paramMap) {
        JSONObject params = new JSONObject();
        if (paramMap != null && paramMap.size() > 0) {
            try {
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    // Null keys and values are stored as empty strings; a JSONException ends the
                    // loop, but the event is still sent with the entries put so far.
                    params.put(entry.getKey() == null ? "" : entry.getKey().toString(),
                        entry.getValue() == null ? "" : entry.getValue().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Skyline.logEvent(eventCode, params);
    }
}
