/*
 * Collects key/value pairs into one JSONObject through chained addParam calls, then renders them
 * as a JSON string for callback replies.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import org.json.JSONException;
import org.json.JSONObject;

public class DoneBuilder {

    JSONObject params = new JSONObject();

    public DoneBuilder addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            // A failed put is only logged and this is still returned, so the chain goes on without
            // that key.
            e.printStackTrace();
        }
        return this;
    }

    public String toJsonString() {
        return params.toString();
    }

}
