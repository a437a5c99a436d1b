package com.lanrovan.android.sdkmanuallogin.utils;

import java.util.regex.Pattern;

public class SmlStrUtils {
    private static final Pattern CARD_NO = Pattern.compile("^\\d{13,19}$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** A card number of 13 to 19 digits; spaces are ignored. */
    public static boolean isValidCardNum(String num) {
        return num != null && CARD_NO.matcher(num.replace(" ", "")).matches();
    }
}
