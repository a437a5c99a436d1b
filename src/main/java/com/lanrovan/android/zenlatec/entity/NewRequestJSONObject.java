/*
 * Wraps an org.json JSONObject so the request SDK can hand back raw JSON instead of a mapped type.
 */
package com.lanrovan.android.zenlatec.entity;

import com.lanrovan.android.a_ccmrequestsdk.convertable.NewObjectConvertable;

import org.json.JSONObject;

public class NewRequestJSONObject implements NewObjectConvertable<NewRequestJSONObject> {
    private JSONObject jsonObject;

    public NewRequestJSONObject() {
    }

    public NewRequestJSONObject(JSONObject JSONObject) {
        this.jsonObject = JSONObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public NewRequestJSONObject fromJson(JSONObject jsonObject) {

        // A null input gives a null result rather than a wrapper holding null.
        if (jsonObject == null) return null;
        return new NewRequestJSONObject(jsonObject);
    }
}
