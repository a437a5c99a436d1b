package com.lanrovan.android.nativeqs;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * URL 查询串与 json 对象互转（一层键值）
 */
public final class NativeQS {
    private NativeQS() {
    }

    /**
     * @param query 未解码的查询串 a=1&b=2，可为空
     * @return 每个参数一项，值为字符串；重复的键保留最后一个
     */
    public static JSONObject parse(String query) {
        JSONObject json = new JSONObject();
        if (TextUtils.isEmpty(query)) {
            return json;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
                // 只有 key 为 null 时抛出，decode 不会给出 null
            }
        }
        return json;
    }

    /**
     * @return 编码后的 a=1&b=2，值取其字符串形式
     */
    public static String toQueryString(JSONObject json) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(json.opt(key))));
        }
        return builder.toString();
    }
}
