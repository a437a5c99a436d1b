/*
 * Decodes a home-tab feed list into public fields filled by Gson. Each entry combines a post (pid,
 * tid, title, summary, picture and url) with its tag and its author's profile links. It also has
 * like and reply counts and two numeric kind codes, dataType and bizType.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSHomeTabFeedsData {


    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Only checks for null: a list that is present but empty returns false, so callers must still
     * handle zero entries.
     */
    public static boolean isEmpty(BBSHomeTabFeedsData data) {
        return null == data || null == data.data;
    }

    public static class DataBean {

        @SerializedName("pid")
        public int pid;
        @SerializedName("userNickName")
        public String userNickName;
        @SerializedName("userHeadImgUrl")
        public String userHeadImgUrl;
        @SerializedName("userHomePageUrl")
        public String userHomePageUrl;
        @SerializedName("userVerifyUrl")
        public String userVerifyUrl;
        @SerializedName("summary")
        public String summary;
        @SerializedName("tagId")
        public int tagId;
        @SerializedName("tid")
        public int tid;
        @SerializedName("tagName")
        public String tagName;
        /**
         * dataType and bizType stay raw ints as Gson reads them, and are 0 when the keys are
         * missing.
         */
        @SerializedName("dataType")
        public int dataType;
        @SerializedName("title")
        public String title;
        @SerializedName("bizType")
        public int bizType;
        @SerializedName("time")
        public long time;
        @SerializedName("url")
        public String url;
        @SerializedName("likes")
        public int likes;
        @SerializedName("replies")
        public int replies;
        @SerializedName("picture")
        public String picture;
    }

    static public class DATA_TYPE {
    }
    static public class BIZ_TYPE{
    }


}
