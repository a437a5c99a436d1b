/*
 * Decodes a list of posts under a question. Each has author fields, content, a creation time as
 * text and in milliseconds, like and reply counts, the viewer's isLike flag and an images list.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSQuestionDetailContent {

    @SerializedName("data")
    public List<DataBean> data;

    /**
     * Extends BaseObservable for data binding, but nothing here sends a notification. Edits to
     * fields such as likes or isLike reach bound views only if the caller notifies.
     */
    public static class DataBean extends BaseObservable {

        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("content")
        public String content;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("createdTimeMillis")
        public long createdTimeMillis;
        @SerializedName("id")
        public long id;
        @SerializedName("likes")
        public int likes;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("pageNumIndex")
        public String pageNumIndex;
        @SerializedName("uid")
        public long uid;
        @SerializedName("verifyUrl")
        public String verifyUrl;
        @SerializedName("images")
        public List<ImagesBean> images;
        @SerializedName("replies")
        public int replies;
        @SerializedName("isLike")
        public boolean isLike;

        public static class ImagesBean {


        }
    }
}
