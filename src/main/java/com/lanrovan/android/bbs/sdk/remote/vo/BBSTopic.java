/*
 * Decodes a list of topics, each holding a background url, title, label description and target
 * url; this class has no emptiness helper.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSTopic {


    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("backgroundUrl")
        public String backgroundUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("propertyLabelDesc")
        public String propertyLabelDesc;
        @SerializedName("url")
        public String url;
    }
}
