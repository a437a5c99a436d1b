/*
 * Holds the stock index rows together with a reportTime string; only exponentList has a setter,
 * and reportTime is returned as plain text without parsing.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 股指列表
 */
public class StockIndexListBean extends BaseBean {
    private ArrayList<StockIndexBean> exponentList;
    private String reportTime;

    public ArrayList<StockIndexBean> getExponentList() {
        return exponentList;
    }

    public void setExponentList(ArrayList<StockIndexBean> exponentList) {
        this.exponentList = exponentList;
    }

    public String getReportTime() {
        return reportTime;
    }
}
