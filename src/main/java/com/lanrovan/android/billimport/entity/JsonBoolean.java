/*
 * Wraps a response body that represents a boolean, defaulting to false.
 */
package com.lanrovan.android.billimport.entity;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * Boolean型返回值的解析bean
 */

public class JsonBoolean implements CCMObjectConvertable<JsonBoolean> {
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
        // Boolean.parseBoolean returns true only for "true" in any letter case. Every other input,
        // including null, gives false.
        return new JsonBoolean(Boolean.parseBoolean(jsonObject));
    }
}
