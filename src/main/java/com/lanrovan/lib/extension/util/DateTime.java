/*
 * Wraps a Calendar set to a millisecond timestamp in the default time zone and reads single fields
 * from it, plus a static helper for the start of today.
 */
package com.lanrovan.lib.extension.util;

import java.util.Calendar;

public class DateTime {
    private Calendar calendar;

    public DateTime(long time) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
    }

    /**
     * 获取年份，int型
     */
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取月份，从1开始
     */
    public int getMonth() {
        // Calendar months are zero-based, so January (0) is returned as 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 一个月中的日期
     */
    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 24小时制，获取当前的小时数
     */
    public int getHourOfDay() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 一个小时中的分钟数
     */
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * The start of today on the device's clock, in seconds since the epoch.
     */
    public static long getTodayStart() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Dividing by 1000 turns milliseconds into seconds; the sub-second part was already zeroed
        // above.
        return today.getTimeInMillis() / 1000;
    }
}
