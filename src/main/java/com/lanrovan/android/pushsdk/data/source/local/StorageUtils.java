package com.lanrovan.android.pushsdk.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The push SDK's own preferences file.
 */
class StorageUtils {

    private static SharedPreferences prefs() {
        return SDKManager.getInstance().getContext().getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }

    static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
