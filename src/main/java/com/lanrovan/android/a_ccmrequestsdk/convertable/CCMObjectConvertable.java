package com.lanrovan.android.a_ccmrequestsdk.convertable;

/**
 * A result type of {@link com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest}: a new instance
 * turns the envelope's data text into the result.
 */
public interface CCMObjectConvertable<T> {
    T fromJson(String json);
}
