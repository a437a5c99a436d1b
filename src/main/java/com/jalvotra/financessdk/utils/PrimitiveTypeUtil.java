package com.jalvotra.financessdk.utils;

public class PrimitiveTypeUtil {
    /**
     * null gives "".
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
