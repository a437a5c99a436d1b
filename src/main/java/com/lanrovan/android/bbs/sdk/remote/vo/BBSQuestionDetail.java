/*
 * Decodes one question: its subject, message, answer count and creation time, plus the asker's
 * uid, nickname, avatar, status and attributes.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;


public class BBSQuestionDetail {



    @SerializedName("data")
    public DataBean data;

    /**
     * True only when both levels are present and userStatus is 0. Gson leaves a missing int at 0,
     * so a reply without userStatus also counts as normal, while any nonzero status returns false.
     */
    public static boolean isUserNormal(BBSQuestionDetail data) {
        return data != null && data.data != null && data.data.userStatus == 0;
    }

    public static class DataBean {

        @SerializedName("answerCount")
        public int answerCount;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("message")
        public String message;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("subject")
        public String subject;
        @SerializedName("uid")
        public int uid;
        @SerializedName("userStatus")
        public int userStatus;

        @SerializedName("userAttribute")
        public List<Map<String, List<String>>> userAttribute;
    }
}
