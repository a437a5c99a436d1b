/*
 * Wraps an account id that Gson reads from JSON. fromJson builds a new object and leaves the
 * receiver unchanged, and the id stays null when the field is absent.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

@Keep
public class SllAccountIdData implements CCMObjectConvertable<SllAccountIdData> {
    private Long accountId;

    @Nullable
    public Long getAccountId() {
        return accountId;
    }


    @Override
    public SllAccountIdData fromJson(String jsonObject) {
        return new Gson().fromJson(jsonObject, SllAccountIdData.class);
    }
}
