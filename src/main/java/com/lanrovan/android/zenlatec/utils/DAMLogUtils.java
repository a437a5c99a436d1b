package com.lanrovan.android.zenlatec.utils;

import android.util.Log;

public class DAMLogUtils {

    private static final String TAG = "DebtAssetManager";

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
