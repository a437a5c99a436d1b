/*
 * Holds a Gson-filled banner list in which each entry pairs a target url with an icon url.
 */
package com.lanrovan.android.bbs.sdk.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public class BBSBannerData {



    @SerializedName("banners")
    public List<BannersBean> banners;


    /**
     * True when data is null or has no banners list; an empty list gives false.
     */
    public static boolean isEmpty(BBSBannerData data) {
        return null == data || null == data.banners;
    }

    public static class BannersBean {

        @SerializedName("url")
        public String url;
        @SerializedName("iconUrl")
        public String iconUrl;

    }
}
