/*
 * Reads the month and year of a millisecond timestamp in the device's default time zone. getMonth
 * adds one because Calendar months start at 0, so January gives 1.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import java.util.Calendar;

public class ErTimeUtil {
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH)+1;
    }

    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }
}
