package com.lanrovan.sdk.ebanklogin.helper;

public class BAABgColorHelper {
    /**
     * Four constants; anything matching them by name must use the spellings as they are.
     */
    public enum COLOR_TYPE {
        RED, YELLOW, BULE, GREEN
    }

    /**
     * The card background of a bank: the four colours in turn by bank id.
     */
    public static COLOR_TYPE getColorType(int bankId) {
        COLOR_TYPE[] types = COLOR_TYPE.values();
        return types[Math.abs(bankId) % types.length];
    }
}
