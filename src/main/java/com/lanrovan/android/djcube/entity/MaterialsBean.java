/*
 * One material entry inside OperationData: an image, a link and a title.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

public class MaterialsBean {
    /**
     * imgUrl
     */
    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * 跳转链接
     */
    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;
}
