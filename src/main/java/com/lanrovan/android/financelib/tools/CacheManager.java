package com.lanrovan.android.financelib.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The finance pages' small settings, kept in the app's preferences.
 */
public class CacheManager {
    private static SharedPreferences preferences;

    public static void init(Application application) {
        preferences = application.getSharedPreferences("finance_cache", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The finance pages' addresses kept in the cache: the reservation page of gold products and
     * the fund fixed-plan page.
     */
    public static Config getConfig() {
        Config config = new Config();
        config.reserveProductUrl = getString("reserveProductUrl", null);
        config.fundAipUrl = getString("fundAipUrl", null);
        return config;
    }

    public static class Config {
        public String reserveProductUrl;
        public String fundAipUrl;
    }
}
