/*
 * Describes one discovery article that Gson maps from JSON, with @SerializedName giving the key,
 * for example reporter into author and img into picUrl. The getters only read, and getReportTime
 * turns the text timestamp into a Date on each call.
 */
package com.sdk.finances.http.model;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发现文章bean
 */
public class DiscoveryArticleBean extends BaseBean {
    private int id;
    private String title;
    @SerializedName("reporter")
    private String author;
    @SerializedName("reportTime")
    private String reportTime;
    @SerializedName("contentUrl")
    private String url;
    @SerializedName("img")
    private String picUrl;
    private long publishTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Static and transient, so it is not part of the serialized data; it is shared by all
     * instances and created on the first getReportTime call.
     */
    transient private static DateFormat sDateFormat;
    public Date getReportTime() {
        if (sDateFormat == null) {
            sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        // Stays null when parsing fails, so text that does not match yyyy-MM-dd HH:mm:ss yields a
        // null Date.
        Date date = null;
        try {
            date = sDateFormat.parse(reportTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
