/*
 * Holds the fund list as a list of PositionListAreaBean areas, exposed through one getter.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 基金列表数据
 */
public class PositionListBean extends BaseBean {
    private ArrayList<PositionListAreaBean> areas;

    public ArrayList<PositionListAreaBean> getAreas() {
        return areas;
    }
}
