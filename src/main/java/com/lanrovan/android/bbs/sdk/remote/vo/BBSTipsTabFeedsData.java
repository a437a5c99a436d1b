/*
 * Decodes a list of posts. Each has a tid, pid, subject, content, the author's nickname, avatar
 * and urls, a page index string, and like and reply counts.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSTipsTabFeedsData {


    @SerializedName("data")
    public List<DataBean> data;


    /**
     * Returns true for a null wrapper or a null list. A JSON array with no elements gives an empty
     * list, for which this returns false.
     */
    public static boolean isEmpty(BBSTipsTabFeedsData data) {
        return null == data || null == data.data;
    }


    public static class DataBean {

        @SerializedName("subject")
        public String subject;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("pageNumIndex")
        public String pageNumIndex;
        @SerializedName("tid")
        public int tid;
        @SerializedName("content")
        public String content;
        @SerializedName("homePageUrl")
        public String homePageUrl;
        @SerializedName("verifyUrl")
        public String verifyUrl;
        @SerializedName("likes")
        public int likes;
        @SerializedName("replies")
        public int replies;
        @SerializedName("pid")
        public int pid;
    }
}
