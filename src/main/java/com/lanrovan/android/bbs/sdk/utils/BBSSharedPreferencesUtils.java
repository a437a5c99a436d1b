/*
 * Reads and writes string, boolean and long values in SharedPreferences taken from the SDK's
 * context. A null or empty file name means the default preferences, and any other name means a
 * private file of that name. Each put removes an existing key first, then writes the new value;
 * both edits use apply. getPrivateKey builds a per-user key.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class BBSSharedPreferencesUtils {

    protected BBSSharedPreferencesUtils(){

    }

    public static String getPrivateKey(){
        // When logged out the key is "publicprivateSPKey"; when logged in as user 42 it is
        // "42privateSPKey", so values stored under it are kept apart per user.
        String userId = "public";
        if (BBSLoginStateUtils.isLoggedIn()){
            userId = String.valueOf(SDKManager.getInstance().getHostInfo().getUserId());
        }
        return  userId + "privateSPKey";
    }

    public static String getString(String key, String defaultValue){
        return getStringIn(null, key, defaultValue);
    }

    public static String getStringIn(String spName, String key, String defaultValue){
        SharedPreferences sp = getPreferences(spName);
        return sp.getString(key, defaultValue);
    }

    public static void putString(String key, String value){
        putStringIn(null, key, value);
    }

    public static void putStringIn(String spName, String key, String value){
        SharedPreferences sp = getPreferences(spName);
        // The removal and the put are separate apply calls on the same file, taken in order, so
        // the new value is what ends up stored.
        removeKey(spName, key);
        sp.edit().putString(key,value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue){
        return getBooleanIn(null, key, defaultValue);
    }

    public static boolean getBooleanIn(String spName, String key, boolean defaultValue){
        SharedPreferences sp = getPreferences(spName);
        return sp.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value){
        putBooleanIn(null, key, value);
    }

    public static void putBooleanIn(String spName, String key, boolean value){
        SharedPreferences sp = getPreferences(spName);
        removeKey(spName, key);
        sp.edit().putBoolean(key,value).apply();
    }

    public static long getLongIn(String spName, String key, long defaultValue){
        SharedPreferences sp = getPreferences(spName);
        return sp.getLong(key, defaultValue);
    }

    public static void putLongIn(String spName, String key, long value){
        SharedPreferences sp = getPreferences(spName);
        removeKey(spName, key);
        sp.edit().putLong(key,value).apply();
    }

    public static void removeKey(String spName, String key) {
        SharedPreferences sp = getPreferences(spName);
        // Edits only when the key exists, so removing a missing key writes nothing.
        if(sp.contains(key)) {
            sp.edit().remove(key).apply();
        }
    }

    public static SharedPreferences getPreferences(String spName) {
        Context context = SDKManager.getInstance().getContext();
        if(TextUtils.isEmpty(spName)) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
    }

}
