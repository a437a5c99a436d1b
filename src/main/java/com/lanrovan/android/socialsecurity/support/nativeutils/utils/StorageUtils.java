/*
 * Saves and reads boolean flags in the private SharedPreferences file SocialConfigFile, using the
 * context supplied by SDKManager. Both methods open the same file by name. apply writes to disk in
 * the background, but it updates the in-memory copy at once, so a read straight after a save sees
 * the new value.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

public class StorageUtils {

    private static Context getContext() {
        return SDKManager.getInstance().getContext();
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences profiles = getContext().getSharedPreferences("SocialConfigFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = profiles.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns defValue when the key has never been saved.
     */
    public static boolean readBoolean(String key, boolean defValue) {
        SharedPreferences profiles = getContext().getSharedPreferences("SocialConfigFile", Context.MODE_PRIVATE);
        return profiles.getBoolean(key, defValue);
    }

}
