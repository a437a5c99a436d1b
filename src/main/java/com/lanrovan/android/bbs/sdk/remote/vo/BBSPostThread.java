/*
 * Decodes a reply whose data object holds one tid, left at 0 when the key is absent.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSPostThread {



    @SerializedName("data")
    public DataBean data;


    public static class DataBean {

        @SerializedName("tid")
        public int tid;
    }
}
