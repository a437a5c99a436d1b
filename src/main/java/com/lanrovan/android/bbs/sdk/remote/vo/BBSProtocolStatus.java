/*
 * Reads a bare boolean data value; a missing key leaves it false.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSProtocolStatus {
    @SerializedName("data")
    private boolean data;

    public boolean getData() {
        return data;
    }
}
