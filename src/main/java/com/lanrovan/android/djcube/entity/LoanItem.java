/*
 * One loan product as Gson maps it, with display text, an icon, an apply link, a maximum amount
 * kept as text and a tag list.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoanItem {
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("applyUrl")
    public String applyUrl;
    @SerializedName("maxAmount")
    public String maxAmount;
    @SerializedName("subTitle")
    public String subTitle;
    /**
     * Like every field here, it stays null when the key is missing from the JSON.
     */
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("title")
    public String title;
}
