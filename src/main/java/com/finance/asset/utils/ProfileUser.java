package com.finance.asset.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The asset module's saved settings (the hide-amounts mode, closed ads), kept in one
 * SharedPreferences file.
 */
public class ProfileUser {
    private static final String PREFS_NAME = "sdk_finance_asset_profile";
    private final SharedPreferences preferences;

    public ProfileUser(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ProfileUser create() {
        return new ProfileUser(SDKManager.getInstance().getContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
