package com.lanrovan.android.messagecentersdk.vo;

import java.util.Calendar;

/**
 * A point in time in the device's zone, read as calendar fields (month 1-12).
 */
public class DateTime {

    private final Calendar calendar = Calendar.getInstance();

    public DateTime(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public long getMillis() {
        return calendar.getTimeInMillis();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /** Calendar days from the day of start to the day of end (negative when end is earlier). */
    public static long daysBetween(long start, long end) {
        return Math.round((dayStart(end) - dayStart(start)) / (24 * 3600_000.0));
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
