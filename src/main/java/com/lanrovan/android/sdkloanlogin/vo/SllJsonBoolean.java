/*
 * Wraps a boolean parsed from response text; fromJson yields true only for "true" in any letter
 * case, and false for anything else, including null.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

@Keep
public class SllJsonBoolean implements CCMObjectConvertable<SllJsonBoolean> {

    private boolean bool = false;

    public SllJsonBoolean() {
    }

    public SllJsonBoolean(boolean bool) {
        this.bool = bool;
    }

    public boolean getBoolean() {
        return bool;
    }


    @Override
    public SllJsonBoolean fromJson(String jsonObject) {
        return new SllJsonBoolean(Boolean.parseBoolean(jsonObject));
    }
}
