/*
 * Builds a JSONObject fluently, creating it on the first put. Static helpers wrap a string map or
 * a single key-value pair.
 */
package com.lanrovan.android.djcube.util;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectBuilder {
    private JSONObject json;

    public JsonObjectBuilder put(String key, Object value) {
        if (json == null) {
            json = new JSONObject();
        }

        try {
            // A JSONException, for example from a null key, is printed and swallowed, and the
            // chain continues.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Returns null if put was never called.
     */
    public JSONObject build() {
        return json;
    }

    public static JSONObject fromMap(Map<String, String> map) {
        return new JSONObject(map);
    }

    public static JSONObject fromPair(String key, String value) {
        JSONObject result = null;

        // A null key or value returns null rather than an empty object.
        if (key != null && value != null) {
            try {
                result = new JsonObjectBuilder().put(key, value).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return result;
    }
}
