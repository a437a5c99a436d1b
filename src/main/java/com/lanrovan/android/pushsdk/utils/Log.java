/*
 * Wraps Android logging so debug and error messages reach logcat only while the SDK manager's
 * extractor reports debug mode; otherwise each method skips logging and returns 0.
 */
package com.lanrovan.android.pushsdk.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class Log {
    private Log(){

    }

    public static int debug(String tag, String msg) {
        // When logging, the result is android.util.Log's count of bytes written; a suppressed call
        // returns 0.
        return !SDKManager.getInstance().getExtractor().isDebugMode() ? 0 : android.util.Log.d(tag, msg);
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return !SDKManager.getInstance().getExtractor().isDebugMode() ? 0 : android.util.Log.d(tag, msg, tr);
    }

    public static int error(String tag, String msg) {
        return !SDKManager.getInstance().getExtractor().isDebugMode() ? 0 : android.util.Log.e(tag, msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return !SDKManager.getInstance().getExtractor().isDebugMode() ? 0 : android.util.Log.e(tag, msg, tr);
    }
}
