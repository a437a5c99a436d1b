/*
 * Describes one area of the fund list with a title, a type and a list of PositionClassifyBean
 * groups.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 基金列表分组
 */
public class PositionListAreaBean extends BaseBean {
    private String title;
    private Integer type;
    private ArrayList<PositionClassifyBean> classifies;

    public ArrayList<PositionClassifyBean> getClassifies() {
        return classifies;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type is a boxed Integer that stays null when absent, and the getter turns null into 0.
     */
    public int getType() {
        return type == null ? 0 : type;
    }
}
