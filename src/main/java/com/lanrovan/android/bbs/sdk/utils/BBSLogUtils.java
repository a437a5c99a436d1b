/*
 * Debug-only wrappers around android.util.Log. debugMode is read once from the host info when the
 * class loads. While it is false, each method returns 0 without logging; otherwise it returns
 * whatever android.util.Log returns.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

public class BBSLogUtils {

    private static boolean debugMode= SDKManager.getInstance().getHostInfo().isDebugMode();

    private BBSLogUtils() {}

    @SuppressWarnings("unused")
    public static int logDebug(String tag, String msg){
        if(!debugMode) {
            return 0;
        }
        return Log.d(tag, msg);
    }

    @SuppressWarnings("unused")
    public static int logError(String tag, String msg) {
        if (!debugMode) {
            return 0;
        }
        return Log.e(tag, msg);
    }

    @SuppressWarnings("unused")
    public static int logThrowable(String tag, String msg, Throwable tr) {
        if (!debugMode) {
            return 0;
        }
        return Log.e(tag, msg, tr);
    }

}
