/*
 * Decodes a list of entries, each a tid and subject with an answer count and the head image urls
 * of the listed members.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSHomeTabFeedsTipsData {

    @SerializedName("data")
    public List<DataBean> data;

    /**
     * A null wrapper or a null list counts as empty; a zero-length list does not.
     */
    public static boolean isEmpty(BBSHomeTabFeedsTipsData data) {
        return null == data || null == data.data;
    }

    public static class DataBean {

        @SerializedName("tid")
        public int tid;
        @SerializedName("subject")
        public String subject;
        @SerializedName("answerCount")
        public int answerCount;
        @SerializedName("memberVOs")
        public List<MemberVOsBean> memberVOs;

        public static class MemberVOsBean {

            @SerializedName("headImgUrl")
            public String headImgUrl;
        }
    }
}
