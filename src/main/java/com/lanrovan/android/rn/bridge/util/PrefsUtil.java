/*
 * Static helpers that read and write string and boolean values in one app-private
 * SharedPreferences file; every call fetches that file by the same name, so a value written
 * through one method can be read by the others.
 */
package com.lanrovan.android.rn.bridge.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
  private static final String FILE_NAME = "bridge_prefs";

  public final static String getString(Context context, String key) {
    // A missing key yields an empty string rather than null.
    return getSharePrefs(context).getString(key, "");
  }
  public final static boolean getBoolean(Context context, String key, boolean defaultValue) {
    return getSharePrefs(context).getBoolean(key, defaultValue);
  }

  public final static void putString(Context context, String key, String value) {
    getSharePrefs(context).edit().putString(key, value).apply();
  }

  public final  static void putBoolean(Context context, String key, boolean value) {
    getSharePrefs(context).edit().putBoolean(key, value).apply();
  }

  private static SharedPreferences getSharePrefs(Context ctx) {
    return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }

}
