/*
 * Hooks this class into the CCM request library's JSON conversion: fromJson returns whatever parse
 * produces for the same JSON text.
 */
package com.lanrovan.android.sdkhuabeiimport.remote.result;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.io.Serializable;

public class ShbStringJsonResult implements CCMObjectConvertable, Serializable {
    @Override
    public CCMObjectConvertable fromJson(String json) {
        return parse(json);
    }

    public ShbStringJsonResult parse(String json) {
        return null;
    }
}
