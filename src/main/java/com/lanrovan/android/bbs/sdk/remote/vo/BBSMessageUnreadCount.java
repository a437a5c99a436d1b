/*
 * Decodes four unread counters, for follow, like, private message and reply; each is 0 when its
 * key is absent.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;


public class BBSMessageUnreadCount {



    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("follow")
        public int follow;
        @SerializedName("like")
        public int like;
        @SerializedName("privatemsg")
        public int privatemsg;
        @SerializedName("reply")
        public int reply;
    }
}
