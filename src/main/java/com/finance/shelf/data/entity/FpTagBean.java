package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class FpTagBean extends BaseBean {
    public String bgColor;//背景颜色
    /**
     * txColor and fmColor are public with no getters, so read them as fields.
     */
    public String txColor;//文字颜色
    public String fmColor;//边框颜色
    public String text;//文字

    public String getBgColor() {
        return bgColor;
    }

    public String getText() {
        return text;
    }
}
