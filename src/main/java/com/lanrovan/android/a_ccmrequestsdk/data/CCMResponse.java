package com.lanrovan.android.a_ccmrequestsdk.data;

/**
 * The CCM envelope {code, error, data}; data is kept as text. Code 0 means success.
 */
public class CCMResponse {
    public int code;
    public String error;
    public String data;
}
