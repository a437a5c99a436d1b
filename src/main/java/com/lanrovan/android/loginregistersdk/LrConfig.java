package com.lanrovan.android.loginregistersdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The login SDK's settings: the user server's address (the host app switches it for test builds)
 * and the page options, such as "theme" (0 white title bar, 1 red).
 */
public class LrConfig {

    public static String baseUrl = "https://user.example";

    private static final Map<String, Integer> INTS = new HashMap<>();

    public static void putInt(String key, int value) {
        INTS.put(key, value);
    }

    public static int getInt(String key, int defValue) {
        Integer value = INTS.get(key);
        return value == null ? defValue : value;
    }
}
