/*
 * Keeps per-entry login preferences and a timestamped record of visited entries, all in the
 * BAAACache store of the app context. The record is one JSON object under the refresh key that
 * maps entry id strings to millisecond times. recordEntry adds or overwrites a time. isEntryValid
 * treats a time older than BAASDK.getEntryCacheSeconds as expired, deletes it and writes the
 * object back. The other methods each read or write a single value under a key built from the
 * entry id.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.content.Context;

import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAACacheKey;

import org.json.JSONObject;

public class BAACacheHelper {


    public static void recordEntry(long id) {

        // Reads the whole record, adds the id, then stores the whole object back, so earlier ids
        // stay until isEntryValid prunes them.
        JSONObject json = getEntryList();

        Context context = AppContextStatic.getContext();
        String key = BAAACacheKey.refreshKey();

        try {
            // A repeated id just gets its time replaced. A failed put is swallowed and the record
            // is saved unchanged.
            json.put(String.valueOf(id), System.currentTimeMillis());
        } catch (Exception ignored) {
        }

        BAAACache.getInstance(context).putJson(key, json);
    }

    public static JSONObject getEntryList() {

        String key = BAAACacheKey.refreshKey();
        Context context = AppContextStatic.getContext();

        JSONObject json = BAAACache.getInstance(context).getJson(key);

        // A missing record gives an empty object, so callers never get null.
        if (json == null) {
            json = new JSONObject();
        }
        return json;
    }


    public static void setSavePwd(long entryId, boolean flag) {

        Context context = AppContextStatic.getContext();
        String key = BAAACacheKey.needPasswordKey(entryId);

        BAAACache.getInstance(context).putBoolean(key, flag);
    }

    public static void savePassword(long entryId, String name) {

        Context context = AppContextStatic.getContext();
        String key = BAAACacheKey.passwordKey(entryId);

        BAAACache.getInstance(context).putString(key, name);
    }

    public static void saveLastAccountName(long entryId, String extra) {

        Context context = AppContextStatic.getContext();
        String key = BAAACacheKey.entryNameKey(entryId);

        BAAACache.getInstance(context).putString(key, extra);
    }


    public static void saveLastInputType(long entryId, int count) {

        Context context = AppContextStatic.getContext();
        String key = BAAACacheKey.accessTypeKey(entryId);

        BAAACache.getInstance(context).putInt(key, count);
    }


    /**
     * Returns false when no flag was saved for this entry.
     */
    public static boolean isSavePwd(long entryId) {

        String key = BAAACacheKey.needPasswordKey(entryId);

        Context context = AppContextStatic.getContext();

        return BAAACache.getInstance(context).getBoolean(key, false);
    }

    public static String getSavedPassword(long entryId) {

        String key = BAAACacheKey.passwordKey(entryId);

        Context context = AppContextStatic.getContext();

        return BAAACache.getInstance(context).getString(key);
    }

    public static String getLastAccountName(long entryId) {

        String key = BAAACacheKey.entryNameKey(entryId);
        Context context = AppContextStatic.getContext();

        return BAAACache.getInstance(context).getString(key);
    }

    public static int getLastInputType(long entryId) {

        String key = BAAACacheKey.accessTypeKey(entryId);
        Context context = AppContextStatic.getContext();

        return BAAACache.getInstance(context).getInt(key);
    }

    public static boolean isEntryRecorded(long entryId) {

        return isEntryValid(String.valueOf(entryId));
    }

    public static boolean isEntryValid(String entryId) {

        boolean result = false;
        JSONObject json = getEntryList();

        if (json.has(entryId)) {
            // A value that cannot be read as a long leaves entryTime at 0, which counts as expired
            // unless the cache window spans the whole epoch.
            long entryTime = 0;

            try {
                entryTime = json.getLong(entryId);
            } catch (Exception e) {
            }

            long now = System.currentTimeMillis();

            // Example: with 60 cache seconds, a time 61000 ms old exceeds 60000 and is removed,
            // while one exactly 60000 ms old still counts as valid.
            if (now - entryTime > BAASDK.getEntryCacheSeconds() * 1000) {

                // 记录已过期，移除并写回缓存
                json.remove(entryId);

                Context context = AppContextStatic.getContext();
                String key = BAAACacheKey.refreshKey();
                BAAACache.getInstance(context).putJson(key, json);

            } else {
                result = true;
            }

        }

        return result;
    }

}
