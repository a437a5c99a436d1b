/*
 * Decodes a list of question entries. Each has a tid, subject, content, answer count and creation
 * time as text, plus the asker's uid, nickname, avatar and home page url.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSLastedQuestionListData {


    @SerializedName("data")
    public List<DataBean> data;


    /**
     * Returns true only for a null wrapper or a null list; an empty array in the reply gives
     * false.
     */
    public static boolean isEmpty(BBSLastedQuestionListData data) {
        return null == data || null == data.data;
    }

    public static class DataBean {

        @SerializedName("answerCount")
        public int answerCount;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("content")
        public String content;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("homePageUrl")
        public String homePageUrl;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("pageNumIndex")
        public String pageNumIndex;
        @SerializedName("subject")
        public String subject;
        @SerializedName("tid")
        public int tid;
        @SerializedName("uid")
        public int uid;
    }
}
