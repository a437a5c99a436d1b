/*
 * Describes one stock index row; every value except state is kept as a String and only read
 * through getters.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 股指
 */
public class StockIndexBean extends BaseBean {
    private String name;//指数名称
    private String rfRange;//指数振幅
    private String rfNum;//指数涨跌点数
    private String currNum;//指数数量
    private int state; //指数涨跌状态 0 跌，1 涨，2 平

    public String getName() {
        return name;
    }

    public String getRfRange() {
        return rfRange;
    }

    public String getRfNum() {
        return rfNum;
    }

    public String getCurrNum() {
        return currNum;
    }

    /**
     * Returns the raw state code as given, with no check that it is 0, 1 or 2.
     */
    public int getState() {
        return state;
    }
}
