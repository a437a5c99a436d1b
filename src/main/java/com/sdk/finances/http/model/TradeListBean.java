/*
 * Holds one page of trade history as PositionTradeBean groups, plus a hasNextPage flag that marks
 * whether more pages follow.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

public class TradeListBean extends BaseBean {
    /**
     * Defaults to false, so when it is never set it reads as no further page.
     */
    private boolean hasNextPage;
    private List<PositionTradeBean> positionTrades;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<PositionTradeBean> getPositionTrades() {
        return positionTrades;
    }

    public void setPositionTrades(List<PositionTradeBean> positionTrades) {
        this.positionTrades = positionTrades;
    }
}
