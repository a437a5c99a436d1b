package com.lanrovan.sdk.ebanklogin.helper;

public class BAABgColorHelper {
    /**
     * Four constants; anything matching them by name must use the spellings as they are.
     */
    public enum COLOR_TYPE {
        RED, YELLOW, BULE, GREEN
    }
}
