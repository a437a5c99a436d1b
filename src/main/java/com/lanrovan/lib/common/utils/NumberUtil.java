package com.lanrovan.lib.common.utils;

/**
 * 数字解析
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * @return 解析出的数值；为空或不是数字时为 0
     */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String text) {
        return parseDouble(text);
    }
}
