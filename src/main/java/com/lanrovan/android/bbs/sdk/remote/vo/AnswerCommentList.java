/*
 * Holds a decoded list of comments on an answer. Gson fills the private fields by their
 * @SerializedName keys, and callers read them only through getters, since none of the classes has
 * setters. Each element carries ids, a reply time both as text and in milliseconds, an author, an
 * optional quote and the comment body.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class AnswerCommentList {

    /**
     * Stays null when the reply has no data key. getData returns it unchanged, so callers must
     * check for null before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("answerId")
        private int answerId;
        @SerializedName("pid")
        private int pid;
        @SerializedName("replyTime")
        private String replyTime;
        /**
         * Kept as a long because a millisecond count above about 24.8 days would overflow an int.
         */
        @SerializedName("postTimeMillis")
        private long postTimeMillis;
        @SerializedName("author")
        private AuthorBean author;
        /**
         * Null for a comment that quotes nothing. When present, it holds the quoted text and the
         * quoted user's nick name.
         */
        @SerializedName("quote")
        private QuoteBean quote;
        @SerializedName("message")
        private String message;


        public int getAnswerId() {
            return answerId;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getMessage() {
            return message;
        }

        public int getPid() {
            return pid;
        }

        public long getPostTimeMillis() {
            return postTimeMillis;
        }

        public QuoteBean getQuote() {
            return quote;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public static class ImagesBean {

        }

        public static class AuthorBean {

            @SerializedName("headImgUrl")
            private String headImgUrl;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("homePageUrl")
            private String homePageUrl;
            @SerializedName("verifyUrl")
            private String verifyUrl;


            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getHomePageUrl() {
                return homePageUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getVerifyUrl() {
                return verifyUrl;
            }
        }

        public static class QuoteBean {

            @SerializedName("message")
            private String message;
            @SerializedName("nickName")
            private String nickName;

            public String getMessage() {
                return message;
            }

            public String getNickName() {
                return nickName;
            }

        }
    }
}
