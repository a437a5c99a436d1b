package com.jalvotra.financessdk.utils;

import android.util.Log;

/**
 * The SDK's log; quiet unless the host turns it on (JalvotraFundInitializer.setDebug).
 */
public class SDKLog {
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
