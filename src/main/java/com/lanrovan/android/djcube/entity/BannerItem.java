/*
 * Describes one banner slide: an image, the link it opens and its position in the carousel.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

/**
 * banner 数据
 */
public class BannerItem {
    /**
     * 图片地址
     */
    @SerializedName("bannerUrl")
    public String bannerUrl;

    /**
     * 需要跳转的链接
     */
    @SerializedName("bannerLink")
    public String bannerLink;

    //轮播图顺序
    public int sortIndex;

    /**
     * The output leaves out sortIndex, so two items that differ only in order print the same.
     */
    @Override
    public String toString() {
        return "BannerItem{" +
                "bannerLink='" + bannerLink + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                '}';
    }
}
