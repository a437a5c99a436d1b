/*
 * Gson model of the home-tab feed response: the JSON array under "data" becomes items, with one
 * DataBean per feed entry carrying ids, title, tag, author links, counters, type codes and preview
 * fields. Callers check isDataMissing before touching items. A missing numeric key leaves its
 * field at 0, and a missing string key leaves it null.
 */
package com.lanrovan.android.bbs.lib.profession.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBSHomeTabFeedsData {
    @SerializedName(value = "data")
    public List<DataBean> items;

    /**
     * True when the response object or its items list is null. An empty list counts as present, so
     * callers must still handle zero entries.
     */
    public static boolean isDataMissing(BBSHomeTabFeedsData data) {
        return data == null || data.items == null;
    }

    public static class DataBean {
        @SerializedName(value = "tid")
        public int tid;
        @SerializedName(value = "title")
        public String title;
        @SerializedName(value = "tagId")
        public int tagId;
        @SerializedName(value = "tagName")
        public String tagName;
        @SerializedName(value = "time")
        public long time;
        @SerializedName(value = "url")
        public String url;
        @SerializedName(value = "userHeadImgUrl")
        public String userHeadImgUrl;
        @SerializedName(value = "userNickName")
        public String userNickName;
        @SerializedName(value = "userHomePageUrl")
        public String userHomePageUrl;
        @SerializedName(value = "userVerifyUrl")
        public String userVerifyUrl;
        @SerializedName(value = "likes")
        public int likes;
        @SerializedName(value = "replies")
        public int replies;
        @SerializedName(value = "bizType")
        public int bizType;
        @SerializedName(value = "dataType")
        public int dataType;
        @SerializedName(value = "bizTypeText")
        public String bizTypeText;
        @SerializedName(value = "picture")
        public String picture;
        @SerializedName(value = "pid")
        public int pid;
        @SerializedName(value = "views")
        public long views;
        @SerializedName(value = "summary")
        public String summary;
        @SerializedName(value = "identity")
        public String identity;
        @SerializedName(value = "questionType")
        public String questionType;
    }

    public static class DATA_TYPE {
    }

    public static class BIZ_TYPE {
    }
}
