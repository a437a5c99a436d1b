/*
 * Works with two stores. The Volley response cache is read back by request path: the "data" field
 * of the stored JSON body is unwrapped and then parsed with Gson. Separately, objects are saved as
 * Gson JSON strings through BaseCacheUtils. The Volley readers return null on a cache miss or on
 * any parse failure, and print the stack trace.
 */
package com.lanrovan.android.djcube.util;

import android.text.TextUtils;

import com.android.volley.Cache;
import com.google.gson.Gson;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CacheUtil {

    public static <T> T getCachedObject(String url, Class<T> clz) {
        T result = null;
        try {
            // A missing entry gives a null string, which Gson turns into null without throwing. A
            // missing "data" field throws, which is caught here and returns null.
            result = new Gson().fromJson(readCachedData(url), clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static <T> T getCachedObjectByType(String url, Type clz) {
        T result = null;
        try {
            result = new Gson().fromJson(readCachedData(url), clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void clearAccountCache() {
        // Only this one account path is evicted from the request queue's cache.
        VolleyTools.getDefaultRequestQueue().getCache().remove(buildCacheKey("/dj/account/all"));
    }

    private static String buildCacheKey(String url) {
        // Example: base "B" and "/dj/account/all" give the key "0:B/dj/account/all". This must
        // match the key under which the queue stored the response.
        return "0:" + DJCubeSDKManager.getInstance().getBaseUrl() + url;
    }

    /**
     * Returns only the "data" field of the cached JSON body, or null when nothing is cached. A
     * missing field throws to the caller.
     */
    private static String readCachedData(String url) throws Exception {
        Cache cache = VolleyTools.getDefaultRequestQueue().getCache();
        Cache.Entry entry = cache.get(buildCacheKey(url));
        if (entry == null) {
            return null;
        }
        JSONObject jsonBody = new JSONObject(new String(entry.data));
        return jsonBody.getString("data");
    }

    public static void saveObject(String key, Object object) {
        String jsonData = new Gson().toJson(object);
        BaseCacheUtils.saveString(key, jsonData);
    }

    public static <T>T loadObject(String key, Class<T> clz) {
        T result = null;
        String jsonData  = BaseCacheUtils.loadString(key, null);
        // A null or empty stored string returns null. A malformed string throws from fromJson,
        // because this method has no try.
        if (!TextUtils.isEmpty(jsonData)) {
            result = new Gson().fromJson(jsonData, clz);
        }
        return result;
    }
}
