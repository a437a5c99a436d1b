/*
 * Groups trade records under one title; trades is a List of TradeItemBean, and the class is final,
 * so it cannot be subclassed.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

public final class PositionTradeBean extends BaseBean {
    private String title;
    private List<TradeItemBean> trades;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TradeItemBean> getTrades() {
        return trades;
    }

    public void setTrades(List<TradeItemBean> trades) {
        this.trades = trades;
    }
}
