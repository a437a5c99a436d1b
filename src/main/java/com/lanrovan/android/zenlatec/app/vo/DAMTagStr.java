package com.lanrovan.android.zenlatec.app.vo;

/**
 * One repay entrance of a loan or card: title, icon and link; alia marks the Alipay entry.
 */
public class DAMTagStr {
    private String title;
    private String imgUrl;
    private String linkUrl;
    private boolean alia;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isAlia() {
        return alia;
    }

    public void setAlia(boolean alia) {
        this.alia = alia;
    }
}
