/*
 * Formats and parses dates with SimpleDateFormat, building a new formatter on each call. Failures
 * are printed rather than thrown, so callers get an empty string or null back instead of an
 * exception.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import com.lanrovan.lib.common.utils.StrUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SllDateFormatUtils {


    private static SimpleDateFormat monthDayFormat;


    static {
        monthDayFormat = new SimpleDateFormat("MM/dd");
    }

    /**
     * 按格式化描述字符串格式化日期
     *
     * @param date         日期
     * @param formatString 格式化的描述字符串
     * @return 生成的日期字符串
     */
    public static String formatDate(Date date, String formatString) {
        // Stays empty when building the pattern or formatting throws, because the catch swallows
        // the exception.
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按格式化描述字符串解析日期串
     *
     * @param strDate      日期串
     * @param formatString 格式化描述字符串
     */
    public static Date parseDate(String strDate, String formatString) {
        // Null comes back for an empty date string or when parsing fails.
        Date ret = null;
        if (!StrUtils.isEmpty(strDate)) {
            if (StrUtils.isEmpty(formatString)) {
                formatString = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
            int dateLength = strDate.length();
            int formatStringLength = formatString.length();
            // Input longer than the pattern is cut to the pattern's length, so trailing text is
            // dropped; a 23-character string against the 19-character default pattern keeps only
            // its first 19 characters.
            int subLength = dateLength > formatStringLength ? formatStringLength : dateLength;
            try {
                ret = dateFormat.parse(strDate.substring(0, subLength));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


}
