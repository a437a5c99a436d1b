/*
 * Wraps the private SharedPreferences file "wersdk" for string values with an optional expiry.
 * saveWithExpiry writes the value plus an absolute expiry time under the key with a fixed suffix.
 * get returns the stored value while that time is ahead, and once it has passed it clears the
 * entry and returns the caller's default. A zero expiry marks a value that never expires.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 对数据做sp存储类
 *
 */
public class ErDataSaveUtils {

    public static void save(String key, String value){
        SharedPreferences pref = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get sees the new value.
        editor.apply();
    }

    public static void saveWithExpiry(String key, String value, long time){
        SharedPreferences pref = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // time is in seconds: time 60 saved at moment T stores T + 60000 ms.
        editor.putLong(key+"TTTIIIMMMEEE", System.currentTimeMillis() + 1000L*time);
        editor.apply();
    }

    public static void remove(String key){
        SharedPreferences pref = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Writes an empty string and a zero expiry rather than deleting, so a later get returns ""
        // and not the caller's default.
        editor.putString(key, "");
        editor.putLong(key+"TTTIIIMMMEEE", 0);
        editor.apply();
    }

    public static String get(String key, String defValue){
        SharedPreferences pref = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE);
        if(pref.getLong(key+"TTTIIIMMMEEE",0) == 0){
            defValue = pref.getString(key, defValue);
        }else{
            long nowTime = System.currentTimeMillis();
            if(nowTime < pref.getLong(key+"TTTIIIMMMEEE",0)){
                defValue = pref.getString(key, defValue);
            }else{
                // Expiry is checked only on read, so an expired entry stays on disk until a get
                // reaches it here.
                remove(key);
            }
        }
        return defValue;
    }

    public static void clear(){
        SharedPreferences pref = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in the file, including the cached email lists.
        editor.clear();
        editor.apply();
    }
}
