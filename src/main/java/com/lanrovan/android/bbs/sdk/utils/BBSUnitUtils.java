/*
 * Formats counts with the 万 unit and gives the time since the Unix epoch as fractional days.
 */
package com.lanrovan.android.bbs.sdk.utils;

public class BBSUnitUtils {

    /*
    小于10000的数字不用转换，
    大于等于1w的显示除以一万后保留一位小数加上万这个单位的字符串
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // For example, 12345 gives 1.2345 and "1.2万", and 15000 gives "1.5万". Negative values are
        // below 10000 and come back unchanged.
        float floatCount = count/10000.0f;
        return String.format("%.1f万", floatCount);
    }

    // 返回从 1970 年到当前的天数
    public static float getDaysSinceEpoch(){
        // For example, 86,400,000 ms gives 86400 seconds and then 1.0 day.
        float seconds = System.currentTimeMillis() / 1000.0f;
        float minutes = seconds/60.0f;
        float hours = minutes/60.0f;
        float days = hours / 24.0f;
        return 0.0f + days;
    }
}
