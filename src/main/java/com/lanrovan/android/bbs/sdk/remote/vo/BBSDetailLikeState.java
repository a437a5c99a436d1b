/*
 * Decodes a reply that carries a numeric code and a data object whose like flag reads false when
 * the key is absent.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSDetailLikeState {



    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;


    public static class DataBean {

        @SerializedName("like")
        public boolean like;
    }
}
