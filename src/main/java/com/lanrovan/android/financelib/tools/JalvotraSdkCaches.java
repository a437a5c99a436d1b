package com.lanrovan.android.financelib.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * How often and when each user closed the bind guide, kept in the app's preferences.
 */
public class JalvotraSdkCaches {
    private static SharedPreferences preferences() {
        return SDKManager.getInstance().getContext().getSharedPreferences("jalvotra_sdk_caches", Context.MODE_PRIVATE);
    }

    public static int getCloseCount(String uid, int defaultValue) {
        return preferences().getInt("close_count_" + uid, defaultValue);
    }

    public static void setCloseCount(String uid, int count) {
        preferences().edit().putInt("close_count_" + uid, count).apply();
    }

    public static void setCloseTime(String uid, long time) {
        preferences().edit().putLong("close_time_" + uid, time).apply();
    }
}
