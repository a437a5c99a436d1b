package com.lanrovan.android.sdkemaillogin.data;

import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;

import org.json.JSONObject;

public class ErJSONObject implements ErJsonConvertable<ErJSONObject> {
    private JSONObject json;
    @Override
    public ErJSONObject fromJson(JSONObject json) {
        return wrap(json);
    }

    public ErJSONObject() {

    }

    public ErJSONObject(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public ErJSONObject wrap(JSONObject object) {
        return object == null ? null : new ErJSONObject(object);
    }
}
