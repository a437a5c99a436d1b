/*
 * Holds a null test and a conversion from cents to yuan.
 */
package com.lanrovan.dijin.base.util;

public class Check {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * The quotient of cents / 100 goes to NumberUtil.roundToFourDecimals; for example 12345 cents
     * gives 123.45 before that step.
     */
    public static double toYuanAmount(double cents) {
        double rst = 0.0;
        if (!Check.isNull(cents)) {
            rst = NumberUtil.roundToFourDecimals(cents / 100);
        }

        return rst;
    }
}
