package com.lanrovan.android.dijin.sdk.util;

import java.text.DecimalFormat;

/**
 * 提供与数字相关的辅助方法
 *
 */

public class NumberUtil {
    /** 保留小数点后四位 */
    public static double numberFormat(double value) {
        DecimalFormat df = new DecimalFormat("#####0.0000");
        return Double.parseDouble(df.format(value));
    }
}
