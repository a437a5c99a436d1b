/*
 * One traffic slot as Gson maps it: identifiers, a name, a detail link, layout and placement ints,
 * and its Flow ads.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 流量广告位
 */
public class FlowResult {
    /**
     * 流量位ID
     */
    @SerializedName("bid")
    public String bid;

    /**
     * 流量位名称
     */
    @SerializedName("blockName")
    public String blockName;

    /**
     * 流量位的详情跳转地址
     */
    @SerializedName("detailLink")
    public String detailLink;

    /**
     * 流量位的广告数据
     */
    @SerializedName("adList")
    public List<Flow> adList;

    /**
     * Here aid is an int, while Style.aid with the same JSON key is a String.
     */
    @SerializedName("aid")
    public int aid;

    /**
     * 流量位样式
     */
    @SerializedName("displayType")
    public int displayType;

    /**
     * 显示的位置
     */
    @SerializedName("position")
    public int position;

    /**
     * Each element of adList is printed through Flow.toString, so the output nests every ad's
     * fields.
     */
    @Override
    public String toString() {
        return "FlowResult{" +
                "bid='" + bid + '\'' +
                ", blockName='" + blockName + '\'' +
                ", detailLink='" + detailLink + '\'' +
                ", adList=" + adList +
                ", aid=" + aid +
                ", displayType=" + displayType +
                ", position=" + position +
                '}';
    }
}
