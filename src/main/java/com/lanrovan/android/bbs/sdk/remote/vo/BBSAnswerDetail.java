/*
 * Decodes one answer's detail reply into public fields that Gson fills by key. The data object has
 * the viewer's follow and like flags, flags for whether a next or previous entry exists, and the
 * question id. It also has a basicInfo block with the author, the content, the counts and the
 * paging markers.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;


public class BBSAnswerDetail {



    @SerializedName("data")
    public DataBean data;


    /**
     * Extends the data-binding BaseObservable, which supplies property-change callback
     * registration. Nothing here calls notifyPropertyChanged, so writing these public fields does
     * not by itself notify bound views.
     */
    public static class DataBean extends BaseObservable {

        @SerializedName("followed")
        public boolean followed;
        @SerializedName("liked")
        public boolean liked;
        @SerializedName("questionId")
        public int questionId;
        @SerializedName("showFollowButton")
        public boolean showFollowButton;
        @SerializedName("subject")
        public String subject;
        @SerializedName("hasNext")
        public boolean hasNext;
        @SerializedName("hasPrev")
        public boolean hasPrev;
        @SerializedName("basicInfo")
        public BasicInfoBean basicInfo;


        public static class BasicInfoBean {

            @SerializedName("avatarUrl")
            public String avatarUrl;
            @SerializedName("bio")
            public String bio;
            @SerializedName("content")
            public String content;
            @SerializedName("createdTime")
            public String createdTime;
            @SerializedName("homePageUrl")
            public String homePageUrl;
            @SerializedName("id")
            public int id;
            @SerializedName("likes")
            public int likes;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("replies")
            public int replies;
            @SerializedName("uid")
            public int uid;
            @SerializedName("verifyUrl")
            public String verifyUrl;
            /**
             * pageNumIndex and lastPid are typed as String, so Gson stores their text and callers
             * must parse them before doing arithmetic.
             */
            @SerializedName("pageNumIndex")
            public String pageNumIndex;
            @SerializedName("lastPid")
            public String lastPid;
            @SerializedName("createdTimeMillis")
            public long createdTimeMillis;

            public static class ImagesBean {
            }
        }
    }
}
