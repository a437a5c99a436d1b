/*
 * Decodes one data object with a url and a picture.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSPiaoDaiData {


    @SerializedName("data")
    public DataBean data;

    /**
     * True when the wrapper or its data object is null.
     */
    public static boolean isEmpty(BBSPiaoDaiData data) {
        return null == data || null == data.data;
    }

    public static class DataBean {
        @SerializedName("url")
        public String url;
        @SerializedName("picture")
        public String picture;
    }



}
