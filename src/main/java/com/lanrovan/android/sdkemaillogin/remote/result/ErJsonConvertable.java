/*
 * Contract for types that build an instance of themselves from a JSONObject.
 */
package com.lanrovan.android.sdkemaillogin.remote.result;

import org.json.JSONObject;

public interface ErJsonConvertable<T extends ErJsonConvertable> {
    public T fromJson(JSONObject json);
}
