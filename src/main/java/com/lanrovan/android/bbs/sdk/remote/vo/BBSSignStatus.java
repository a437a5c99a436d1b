/*
 * Holds a bare boolean data value, which is false when the key is absent.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSSignStatus {

    @SerializedName("data")
    public boolean data;
}
