/*
 * Wraps a raw response body as a string so that it can pass through CCMObjectConvertable
 * unchanged.
 */
package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * 增加String类型转换
 */
@Keep
public class SmlJsonString implements CCMObjectConvertable<SmlJsonString> {
    private String string = "";

    public String geString() {
        return string;
    }

    public SmlJsonString() {
    }

    public SmlJsonString(String s) {
        string = s;
    }

    @Override
    public SmlJsonString fromJson(String jsonObject) {
        // The text is stored exactly as given, with no trimming or unquoting; a null input
        // replaces the empty default with null.
        return new SmlJsonString(jsonObject);
    }
}
