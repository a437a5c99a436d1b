/*
 * Wraps SimpleDateFormat for formatting and parsing, creating a new formatter on each call and
 * turning failures into "" or null after printing the stack trace.
 */
package com.lanrovan.android.zenlatec.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DAMDateFormatUtils {
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");

    public static String formatDate(Date date, String format_str) {
        String ret = "";
        try {
            // An invalid pattern or a null date throws inside the try, and "" is returned.
            SimpleDateFormat format = new SimpleDateFormat(format_str);
            ret = format.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 使用用户格式提取字符串日期
     */
    public static Date parseDate(String strDate, String pattern) {
        Date date = null;
        if (!DAMStrUtils.isEmpty(strDate)) {
            if (DAMStrUtils.isEmpty(pattern)) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat df = new SimpleDateFormat(pattern);

            int strLen = strDate.length();
            int pLen = pattern.length();
            // Input is cut to the pattern's length, so pattern "yyyy-MM-dd" (10 characters)
            // applied to a 19-character timestamp parses only its first 10 characters.
            int len = pLen > strLen ? strLen : pLen;
            try {
                date = df.parse(strDate.substring(0, len));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return date;
    }

}
