/*
 * A slot's layout data: display type, position and an aid with its URL. Unlike FlowResult, its aid
 * is a String.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 自动拼接的流量位数据
 */
public class Style {

    @SerializedName("displayType")
    public int displayType;
    @SerializedName("position")
    public int position;
    @SerializedName("aid")
    public String aid;
    @SerializedName("aidUrl")
    public String aidUrl;

    /**
     * The two string fields are printed quoted and the two ints unquoted.
     */
    @Override
    public String toString() {
        return "Style{" +
                "aid='" + aid + '\'' +
                ", aidUrl='" + aidUrl + '\'' +
                ", position=" + position +
                ", displayType=" + displayType +
                '}';
    }
}
