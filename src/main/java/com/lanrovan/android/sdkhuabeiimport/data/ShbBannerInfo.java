package com.lanrovan.android.sdkhuabeiimport.data;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One banner of the Huabei result page: its image and the page it opens.
 */
@Keep
public class ShbBannerInfo implements Serializable {
    private String imgUrl;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
