/*
 * Wraps a boolean that fromJson reads straight from the raw payload text, with no JSON parsing.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class JsonBoolean implements CCMObjectConvertable<JsonBoolean>{

    private boolean bool = false;

    public JsonBoolean() {
    }

    public JsonBoolean(boolean bool) {
        this.bool = bool;
    }

    public boolean getBoolean() {
        return bool;
    }
    @Override
    public JsonBoolean fromJson(String jsonObject) {
        // Boolean.parseBoolean is true only for "true" in any letter case. Anything else, null
        // included, gives false.
        return new JsonBoolean(Boolean.parseBoolean(jsonObject));
    }
}
