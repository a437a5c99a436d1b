/*
 * Holds one ad item inside a traffic slot (FlowResult.adList): its image, its link, its ids and a
 * login flag kept as an int.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

public class Flow {
    /**
     * 图标url
     */
    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * 链接地址
     */
    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * 活动的ID
     */
    @SerializedName("id")
    public int id;

    /**
     *活动的物料ID。
     */
    @SerializedName("materialId")
    public int materialId;

    @SerializedName("needLogin")
    public int needLogin;

    public int reserved;// 空闲位置

    /**
     * Only 0 means no login is needed; 1, -1 or any other value counts as login required.
     */
    public boolean isLoginFree() {
        return needLogin == 0;
    }

    @Override
    public String toString() {
        return "Flow{" +
                "imgUrl='" + imgUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", id=" + id +
                ", materialId=" + materialId +
                '}';
    }
}
