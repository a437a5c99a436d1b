/*
 * Gson model of a latest-questions list: "data" becomes items, with one DataBean per question. The
 * static helpers give null-tolerant checks at three levels: the whole response, an empty list, and
 * one entry's user status.
 */
package com.lanrovan.android.bbs.lib.profession.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBSLastedQuestionListData {
    @SerializedName(value = "data")
    public List<DataBean> items;

    public static boolean isDataMissing(BBSLastedQuestionListData data) {
        return data == null || data.items == null;
    }

    /**
     * Short-circuits on isDataMissing, so items.isEmpty() runs only on a non-null list. A null
     * response, a null list and zero entries all give true.
     */
    public static boolean isListEmpty(BBSLastedQuestionListData data) {
        return isDataMissing(data) || data.items.isEmpty();
    }

    /**
     * Works on a single entry rather than the response. A null entry yields false instead of
     * throwing.
     */
    public static boolean isUserNormal(DataBean dataBean) {
        return dataBean != null && dataBean.userStatus == 0;
    }

    public static class DataBean {
        @SerializedName(value = "tid")
        public int tid;
        @SerializedName(value = "subject")
        public String subject;
        @SerializedName(value = "nickname")
        public String nickname;
        @SerializedName(value = "avatarUrl")
        public String avatarUrl;
        @SerializedName(value = "answerCount")
        public int answerCount;
        @SerializedName(value = "createdTime")
        public String createdTime;
        @SerializedName(value = "pageNumIndex")
        public String pageNumIndex;
        @SerializedName(value = "homePageUrl")
        public String homePageUrl;
        @SerializedName(value = "content")
        public String content;
        /**
         * 正常用户为0。
         */
        @SerializedName(value = "userStatus")
        public int userStatus;
    }
}
