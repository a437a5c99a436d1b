/*
 * Holds a bare integer data value, which is 0 when the key is absent.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSReplyThread {



    @SerializedName("data")
    public int data;
}
