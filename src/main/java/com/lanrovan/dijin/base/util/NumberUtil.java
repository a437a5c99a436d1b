/*
 * Rounds a double to four decimal places by formatting it as text and parsing it back.
 */
package com.lanrovan.dijin.base.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * ClassName: 数字管理
 */

public class NumberUtil {

    /**
     * 保留四位小数
     *
     * @param value
     * @return
     */
    public static double roundToFourDecimals(double value) {
        // US symbols keep the decimal separator a dot, so parseDouble can read the text back. For
        // example, 1.23456 formats as "1.2346".
        DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(df.format(value));

    }
}
