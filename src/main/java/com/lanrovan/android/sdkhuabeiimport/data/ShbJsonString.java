/*
 * Wraps a response body as a plain string, so the request layer can return JSON it has not parsed.
 */
package com.lanrovan.android.sdkhuabeiimport.data;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class ShbJsonString implements CCMObjectConvertable<ShbJsonString> {
    /**
     * Starts empty, so getJson and toString on a default-constructed instance return "" rather
     * than null.
     */
    private String json = "";

    @Override
    public ShbJsonString fromJson(String jsonString) {
        return withJson(jsonString);
    }

    public ShbJsonString() {
    }

    public ShbJsonString(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public ShbJsonString withJson(String json) {
        return new ShbJsonString(json);
    }

    @Override
    public String toString() {
        return json;
    }
}
