/*
 * Decodes one user's home page summary: counts of copper, fans, follows, messages and tags, plus
 * the nickname, head image url and uid.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSUserHomePageData {


    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("copperCount")
        public int copperCount;
        @SerializedName("fansCount")
        public int fansCount;
        @SerializedName("followCount")
        public int followCount;
        @SerializedName("headImgUrl")
        public String headImgUrl;
        @SerializedName("msgCount")
        public int msgCount;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("tagCount")
        public int tagCount;
        /**
         * uid is a long here, while several of the other reply classes use an int for uid.
         */
        @SerializedName("uid")
        public long uid;
    }
}
