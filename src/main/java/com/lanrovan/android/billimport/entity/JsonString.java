/*
 * Wraps a raw response body as a string, defaulting to empty.
 */
package com.lanrovan.android.billimport.entity;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * String型返回值的解析bean
 */

public class JsonString implements CCMObjectConvertable<JsonString> {
    private String string = "";

    public JsonString() {
    }

    public JsonString(String str) {
        string = str;
    }

    public String geString() {
        return string;
    }

    @Override
    public JsonString fromJson(String jsonObject) {
        // The body is stored exactly as received; no JSON unquoting or parsing happens.
        return new JsonString(jsonObject);
    }
}
