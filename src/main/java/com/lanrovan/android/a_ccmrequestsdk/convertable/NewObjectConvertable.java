package com.lanrovan.android.a_ccmrequestsdk.convertable;

import org.json.JSONObject;

/**
 * A result type of {@link com.lanrovan.android.a_ccmrequestsdk.NewObjectRequest}: a new instance
 * turns the whole answer of the service gateway into the result.
 */
public interface NewObjectConvertable<T> {
    T fromJson(JSONObject json);
}
