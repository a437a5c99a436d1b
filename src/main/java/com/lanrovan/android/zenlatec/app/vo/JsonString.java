/*
 * Wraps the raw payload text unchanged; fromJson does no JSON parsing.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class JsonString implements CCMObjectConvertable<JsonString> {

    private String string = "";

    public JsonString() {
    }

    public JsonString(String string) {
        this.string = string;
    }

    public String geString() {
        return string;
    }

    @Override
    public JsonString fromJson(String jsonObject) {
        // The text passed in is stored as is. Quotes or escapes in it are not removed, and a null
        // argument is stored as null.
        return new JsonString(jsonObject);
    }
}
