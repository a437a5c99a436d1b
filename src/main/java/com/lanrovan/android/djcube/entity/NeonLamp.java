/*
 * One scrolling-ticker entry made of an id, a title and a link.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

/** 跑马灯*/
public class NeonLamp {

    /**
     * tid
     */
    @SerializedName("tid")
    public String tid;

    /**
     * title
     */
    @SerializedName("title")
    public String title;

    /**
     * url
     */
    @SerializedName("url")
    public String url;

    /**
     * Prints all three fields, each wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "NeonLamp{" +
                "tid='" + tid + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
