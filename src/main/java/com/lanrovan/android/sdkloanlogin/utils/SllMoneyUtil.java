/*
 * Converts money text to a double via BigDecimal; null or malformed text yields 0, so "12.50"
 * gives 12.5 and "abc" gives 0.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import java.math.BigDecimal;

public class SllMoneyUtil {

    public static double parseMoney(String moneyText) {
        double bill = 0;
        try {
            //此处容错
            BigDecimal total_money = new BigDecimal(moneyText);
            bill = total_money.doubleValue();
        } catch (Exception e) {
        }
        return bill;
    }
}
