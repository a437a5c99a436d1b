/*
 * Decodes one data object that holds two tag lists, maybeLikeTag and myTag. Both have icon, id and
 * name; the first adds a subscribe count and the second an unread count.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSHomeTabTagData {



    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        /**
         * Either list is null when its key is missing from the reply, and no isEmpty helper guards
         * them, so check each one before use.
         */
        @SerializedName("maybeLikeTag")
        public List<MaybeLikeTagBean> maybeLikeTag;

        @SerializedName("myTag")
        public List<MyTagBean> myTag;

        public static class MaybeLikeTagBean {
            @SerializedName("icon")
            public String icon;
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("subscribeCount")
            public int subscribeCount;
        }

        public static class MyTagBean {
            @SerializedName("icon")
            public String icon;
            @SerializedName("id")
            public int id;
            @SerializedName("unreadCount")
            public int unreadCount;
            @SerializedName("name")
            public String name;
        }
    }
}
