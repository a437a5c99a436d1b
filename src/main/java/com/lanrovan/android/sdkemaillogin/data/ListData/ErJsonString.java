package com.lanrovan.android.sdkemaillogin.data.ListData;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer whose data is kept as its text.
 */
public class ErJsonString implements CCMObjectConvertable<ErJsonString> {
    private String json;

    public String getJson() {
        return json;
    }

    @Override
    public ErJsonString fromJson(String json) {
        ErJsonString string = new ErJsonString();
        string.json = json;
        return string;
    }
}
