/*
 * Rounds a double to four decimal places by formatting it with a US-locale DecimalFormat, whose
 * '.' separator Double.parseDouble can read back.
 */
package com.lanrovan.android.dijin.sdk.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 提供与数字相关的辅助方法
 *
 */

public class NumberUtil {
    /** 保留小数点后四位 */
    public static double numberFormat(double value) {
        DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(df.format(value));
    }
}
