package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A service under maintenance answers 503 with an X-Maintenance header; its body holds the notice,
 * as text or as JSON with a "content" field.
 */
public class MaintenanceUtils {

    public static boolean isMaintenance(NetworkResponse response) {
        return response != null && response.statusCode == 503 && response.headers != null
                && response.headers.containsKey("X-Maintenance");
    }

    public static boolean isMaintenance(VolleyError error) {
        return error != null && isMaintenance(error.networkResponse);
    }

    public static String getMaintenanceContent(String body) {
        try {
            return new JSONObject(body).optString("content", body);
        } catch (Exception e) {
            return body;
        }
    }

    public static String getMaintenanceContent(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        return getMaintenanceContent(new String(response.data, Charset.forName(charset)));
    }

    public static String getMaintenanceMessage(VolleyError error) {
        return getMaintenanceContent(error);
    }
}
