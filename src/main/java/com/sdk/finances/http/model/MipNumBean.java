/*
 * Carries a count and its description text, each with a getter and a setter; aipNum defaults to 0
 * when never set.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * MIP资格及期数总数
 */
public class MipNumBean extends BaseBean {
    private int aipNum;//总数
    private String desc;//描述

    public int getAipNum() {
        return aipNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setAipNum(int aipNum) {
        this.aipNum = aipNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
