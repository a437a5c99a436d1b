/*
 * Forwards to Log.d, checking the SDK's debug flag on every call, so nothing is printed while it
 * is off.
 */
package com.lanrovan.android.rn.bridge.util;

import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Description: 性能日志，仅在调试模式下输出
 */

public class PerfLog {
    public static void d(String tag, String msg) {
        if (SDKManager.getInstance().getExtractor().isDebug()) {
            Log.d(tag, msg);
        }
    }
}
