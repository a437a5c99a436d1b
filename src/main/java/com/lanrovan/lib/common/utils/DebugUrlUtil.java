package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 调试环境下保存的各接口地址
 */
public final class DebugUrlUtil {
    private static final String PREF_NAME = "debug_urls";

    private DebugUrlUtil() {
    }

    /**
     * @param defaults 未保存时使用的地址，可为 null
     * @return 保存过的地址覆盖在 defaults 之上
     */
    public static Map<String, String> loadDebugUrls(Context context, Map<String, String> defaults) {
        Map<String, String> urls = new HashMap<>();
        if (defaults != null) {
            urls.putAll(defaults);
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            urls.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return urls;
    }
}
