/*
 * Parses and formats dates, counts whole days between calendars, and keeps a stored per-user
 * expiry instant. saveDayStart computes the next UTC+8 midnight and queues it for writing, and
 * isTimeStampExpired later reads it back and compares it with the server-adjusted current time.
 * Both sides use the current user's file prefix, so they meet on the same file only while the user
 * stays the same.
 */
package com.lanrovan.android.zenlatec.utils;

import android.content.Context;

import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");

    public static Date parseDate(String input, String pattern) {
        if (DAMStrUtils.isEmpty(input)) {
            return null;
        }
        if (DAMStrUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            int inputLen = input.length();
            int patternLen = pattern.length();
            // The input is cut to at most the pattern's length; for example, a 23-character input
            // against the 19-character default pattern keeps only its first 19 characters, and any
            // parse failure returns null.
            int safeLen = patternLen > inputLen ? inputLen : patternLen;
            String formatStr = input.substring(0, safeLen);

            Date parsed = sdf.parse(formatStr);

            return parsed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long daysBetween(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return 0;
        }
        // Both calendars are changed in place to midnight so partial days drop out; the division
        // then truncates toward zero, giving a negative count when c2 is earlier than c1.
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        long time2 = c2.getTimeInMillis();
        long time1 = c1.getTimeInMillis();
        return (time2-time1)/(24*60*60*1000);
    }

    public static String formatMonthDay(Calendar c) {
        if (c == null) {
            return "";
        }
        // MONTH is zero-based, and the two ints are added before string concatenation starts, so
        // January yields 1 rather than 01.
        return c.get(Calendar.MONTH) + 1 + "月" + c.get(Calendar.DATE) + "日";
    }

    // Stores the start of the next day (UTC+8) after the given time in the file named by path.
    public static String saveDayStart(String path, long timestamp) {
        final long timeZone = 8 * 60 * 60 * 1000;
        final long dayZone = 24 * 60 * 60 * 1000;
        timestamp += timeZone;
        // Shift to UTC+8, drop the time of day, add one day, then shift back. For example,
        // timestamp 0 becomes 28,800,000, floors to 0, and gives 0 + 86,400,000 - 28,800,000 =
        // 57,600,000. A timestamp already at a UTC+8 midnight moves a full day ahead.
        long stamp = timestamp - (timestamp % dayZone) + dayZone - timeZone;
        DAMFileUtils.writeJsonAsync(String.valueOf(stamp), path);
        return null;
    }

    public static boolean isTimeStampExpired(Context context, String fileName) {
        long nowTime = TimeStamp.getInstance().getCurrentTime();
        long savedTime = 0;
        try {
            // A missing file or non-numeric content throws a RuntimeException, which leaves
            // savedTime at 0, so the check reports expired.
            savedTime = Long.parseLong(DAMJsonSerializationUtils.readJson(context, fileName));
        } catch (RuntimeException e) {

        }
        if (savedTime == 0) {
            savedTime = 0;
        }

        return nowTime > savedTime;
    }
}
