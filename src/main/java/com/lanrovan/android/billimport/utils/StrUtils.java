package com.lanrovan.android.billimport.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and formats of the bill-import module, with the members the debt-asset screens
 * call.
 */
public class StrUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CARD_NO = Pattern.compile("^\\d{13,19}$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /** Two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True for empty text and for a value that reads as zero, such as "0" or "0.00". */
    public static boolean isEmptyOrZero(CharSequence str) {
        if (isBlank(str)) {
            return true;
        }
        try {
            return Double.parseDouble(str.toString().trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True for empty text and for the text "null" that the server sends for a missing value. */
    public static boolean isEmptyValue(String str) {
        return isBlank(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    /** A card number of 13 to 19 digits; blanks between the groups are allowed. */
    public static boolean isCreditCardNo(String str) {
        return str != null && CARD_NO.matcher(str.replace(" ", "")).matches();
    }

    /** "yyyy-MM-dd HH:mm:ss" shortened to "MM-dd"; other text comes back as given. */
    public static String formatTime(String time) {
        if (isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** Chinese characters become upper-case pinyin syllables; other characters stay. */
    public static String toPinyinUpperCase(String str) {
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyin = null;
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]).append(' ');
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString().trim();
    }
}
