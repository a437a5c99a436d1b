package com.lanrovan.android.loginregistersdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON text a route hands back on success.
 */
public class DoneBuilder {

    private final JSONObject json = new JSONObject();

    public DoneBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public String build() {
        return json.toString();
    }
}
