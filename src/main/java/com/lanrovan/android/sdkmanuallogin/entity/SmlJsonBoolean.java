/*
 * Wraps one boolean so that a raw response body can go through CCMObjectConvertable; the text is
 * parsed with Boolean.parseBoolean.
 */
package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * 增加布尔类型转换
 */
@Keep
public class SmlJsonBoolean implements CCMObjectConvertable<SmlJsonBoolean> {
    private boolean bool = false;

    public boolean getBoolean() {
        return bool;
    }

    public SmlJsonBoolean() {
    }

    public SmlJsonBoolean(boolean s) {
        bool = s;
    }

    @Override
    public SmlJsonBoolean fromJson(String jsonObject) {
        // Only "true", in any letter case, gives true; null, empty or any other text, including
        // "1", gives false.
        return new SmlJsonBoolean(Boolean.parseBoolean(jsonObject));
    }
}
