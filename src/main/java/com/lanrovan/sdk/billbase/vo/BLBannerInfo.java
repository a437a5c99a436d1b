package com.lanrovan.sdk.billbase.vo;

/**
 * One banner of the import result page, as the banner endpoints list it.
 */
public class BLBannerInfo {
    private int id;
    private String imgUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
