/*
 * Holds a credit limit as a comparison sign and an amount, both kept as strings with read-only
 * getters.
 */
package com.lanrovan.android.zenlatec.app.vo;

import java.io.Serializable;

/**
 * 信用额度
 */
public class CreditLine implements Serializable{

    /**
     * 比较符号
     */
    private String sign;

    /**
     * 金额
     */
    private String limit;

    public String getSign() {
        return sign;
    }

    public String getLimit() {
        return limit;
    }

}
