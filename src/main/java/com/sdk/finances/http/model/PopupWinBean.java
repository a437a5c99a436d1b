/*
 * Describes one home popup by id, link and image address, read only through getters and with no
 * setters.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 主页弹窗实体类
 */
public class PopupWinBean extends BaseBean {
    private int id;//弹窗id
    private String linkUrl;//链接地址
    private String imgUrl;//图片url

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
