/*
 * Decodes a list of users. Each has a uid, username, avatar, home page and verify urls, an answer
 * count and a flag for whether the user is followed.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSTipsTabDarenData {

    @SerializedName("data")
    public List<DataBean> data;


    /**
     * Checks only for null: an empty list returns false, so zero rows are still possible when this
     * is false.
     */
    public static boolean isEmpty(BBSTipsTabDarenData data) {
        return null == data || null == data.data;
    }

    public static class DataBean {

        @SerializedName("uid")
        public int uid;
        @SerializedName("username")
        public String username;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("followStatus")
        public boolean followStatus;
        @SerializedName("homePage")
        public String homePage;
        @SerializedName("verifyUrl")
        public String verifyUrl;
        @SerializedName("answerCount")
        public int answerCount;


    }
}
