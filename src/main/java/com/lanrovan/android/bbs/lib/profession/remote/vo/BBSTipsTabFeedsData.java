/*
 * Gson model of the tips-tab feed: the array under "data" becomes items. Each DataBean pairs a
 * post id and a thread id with text, subject, author fields, and like and view counts.
 */
package com.lanrovan.android.bbs.lib.profession.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBSTipsTabFeedsData {
    @SerializedName(value = "data")
    public List<DataBean> items;

    /**
     * A null response or null items gives true. An empty list gives false, so the caller must
     * handle zero entries.
     */
    public static boolean isDataMissing(BBSTipsTabFeedsData data) {
        return data == null || data.items == null;
    }

    public static class DataBean {
        @SerializedName(value = "pid")
        public int pid;
        @SerializedName(value = "tid")
        public int tid;
        @SerializedName(value = "content")
        public String content;
        @SerializedName(value = "subject")
        public String subject;
        @SerializedName(value = "likes")
        public int likes;
        @SerializedName(value = "nickname")
        public String nickname;
        @SerializedName(value = "avatarUrl")
        public String avatarUrl;
        @SerializedName(value = "pageNumIndex")
        public String pageNumIndex;
        @SerializedName(value = "homePageUrl")
        public String homePageUrl;
        @SerializedName(value = "verifyUrl")
        public String verifyUrl;
        @SerializedName(value = "views")
        public long views;
    }
}
