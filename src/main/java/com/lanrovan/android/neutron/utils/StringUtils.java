package com.lanrovan.android.neutron.utils;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * URL 参数组成的 json，作为统跳的 content；没有参数时为 null
     */
    public static String getContent(Uri url) {
        Set<String> keys = url.getQueryParameterNames();
        if (keys.isEmpty()) {
            return null;
        }
        JSONObject content = new JSONObject();
        try {
            for (String key : keys) {
                content.put(key, url.getQueryParameter(key));
            }
        } catch (JSONException e) {
            // 只有 key 为 null 时抛出，参数名不会是 null
        }
        return content.toString();
    }
}
