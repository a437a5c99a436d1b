package com.lanrovan.android.bbs.lib.profession.config;

/**
 * Whether the community was opened through one of its grey (trial) entries.
 */
public class BBSLibConfig {

    private static boolean grey;

    public static void setGrey(boolean grey) {
        BBSLibConfig.grey = grey;
    }

    public static boolean isGrey() {
        return grey;
    }
}
