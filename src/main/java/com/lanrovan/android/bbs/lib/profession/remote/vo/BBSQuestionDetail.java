/*
 * Gson model of one question's detail: the object under "data" becomes detail, holding author,
 * text, answer and follow counts, and user attributes. isUserNormal builds on isDataMissing, so it
 * accepts any response, including null.
 */
package com.lanrovan.android.bbs.lib.profession.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BBSQuestionDetail {
    @SerializedName(value = "data")
    public DataBean detail;

    public static boolean isDataMissing(BBSQuestionDetail data) {
        return data == null || data.detail == null;
    }

    /**
     * Checks presence first, so detail is never dereferenced when null. A missing detail gives
     * false, the same result as a userStatus other than 0.
     */
    public static boolean isUserNormal(BBSQuestionDetail data) {
        return !isDataMissing(data) && data.detail.userStatus == 0;
    }

    public static class DataBean {
        @SerializedName(value = "uid")
        public int uid;
        @SerializedName(value = "subject")
        public String subject;
        @SerializedName(value = "nickname")
        public String nickname;
        @SerializedName(value = "avatarUrl")
        public String avatarUrl;
        @SerializedName(value = "createdTime")
        public String createdTime;
        @SerializedName(value = "answerCount")
        public int answerCount;
        @SerializedName(value = "message")
        public String message;
        @SerializedName(value = "userStatus")
        public int userStatus;
        @SerializedName(value = "followed")
        public boolean followed;
        @SerializedName(value = "followCount")
        public int followCount;
        /**
         * Parsed as a list of maps, where each map goes from a string key to a list of strings.
         */
        @SerializedName(value = "userAttribute")
        public List<Map<String, List<String>>> userAttribute;
    }
}
