/*
 * Reads and writes strings in one private SharedPreferences file, named by CACHE_FILE_NAME,
 * through the context held by SDKManager. Each call looks up the preferences again.
 */
package com.lanrovan.android.djcube.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

public class BaseCacheUtils {

    private final static String CACHE_FILE_NAME = "DJCubeCacheFile";

    /**
     * Stores a string value in the cache preferences.
     *
     * @param key   cache key
     * @param value cache value
     */
    public static void saveString(String key, String value) {

        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so an
        // immediate loadString already sees it.
        editor.apply();
    }

    public static String loadString(String key, String defaultValue) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }
}
