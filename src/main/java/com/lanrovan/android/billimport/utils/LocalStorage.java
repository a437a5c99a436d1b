package com.lanrovan.android.billimport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The part's small key-value store (bank lists, counts, flags), kept in SharedPreferences.
 */
public class LocalStorage {
    private static final LocalStorage instance = new LocalStorage();

    public static LocalStorage getInstance() {
        return instance;
    }

    private LocalStorage() {
    }

    private SharedPreferences prefs() {
        return SDKManager.getInstance().getContext().getSharedPreferences("bi_local_storage", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }
}
