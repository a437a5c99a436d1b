/*
 * One discovery-page item as Gson maps it. It has display strings (title, icon, link,
 * description), tracking and type strings, and int fields for id, login requirement, view count
 * and sort order. isLoginFree reads needLogin, and toString dumps every field.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 发现页Item
 */
public class ServerTab {
    /** 标题*/
    @SerializedName("title")
    public String title;
    /** 图标地址*/
    @SerializedName("imgUrl")
    public String imgUrl;
    /** 跳转链接*/
    @SerializedName("linkUrl")
    public String linkUrl;
    /** 描述*/
    @SerializedName("description")
    public String description;
    /** 埋点名字*/
    @SerializedName("buryName")
    public String buryName;
    /**
     * Of the String fields, only typeCode has no descriptive comment; it is mapped straight from
     * the "typeCode" key.
     */
    @SerializedName("typeCode")
    public String typeCode;
    /** 资源类型*/
    @SerializedName("resourceType")
    public String resourceType;
    /** id */
    @SerializedName("id")
    public int id;
    /** needLogin */
    @SerializedName("needLogin")
    public int needLogin;
    /** viewAmount */
    @SerializedName("viewAmount")
    public int viewAmount;
    /** sort */
    @SerializedName("sort")
    public int sort;

    /**
     * Only needLogin == 0 counts as free; any other value means login is required.
     */
    public boolean isLoginFree(){
        return 0 == needLogin;
    }

    /**
     * All eleven fields are printed, though in a different order from their declarations.
     */
    @Override
    public String toString() {
        return "ServerTab{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", description='" + description + '\'' +
                ", buryName='" + buryName + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", viewAmount=" + viewAmount +
                ", needLogin=" + needLogin +
                ", id=" + id +
                ", sort=" + sort +
                '}';
    }
}
