/*
 * Appends a routing bundle's parameters to a target URL as a query string. Non-empty JSON content
 * wins, and the key-value map is then ignored; otherwise each map entry is added through
 * Uri.Builder. getParams must be non-null.
 */
package com.android.wacai.webview.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.router.IBundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NeutronUtils {

    public static String buildTargetUrl(IBundle bundle, String url) {
        String targetUrl = url;
        Uri uri = Uri.parse(targetUrl);

        String content = bundle.getParams().getContent();
        Map<String, String> all = bundle.getParams().getAll();

        if (!TextUtils.isEmpty(content)) {
            try {
                String qs = NativeQS.toQueryString(new JSONObject(content));
                targetUrl = targetUrl + (TextUtils.isEmpty(uri.getQuery()) ? "?" : "&") + qs;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!all.isEmpty()) {
                // The builder keeps the existing query and encodes each key and value. An empty
                // map returns the input URL as is.
                Uri.Builder targetUriBuilder = uri.buildUpon();
                for (String key : all.keySet()) {
                    String value = all.get(key);
                    targetUriBuilder.appendQueryParameter(key, value);
                }
                targetUrl = targetUriBuilder.build().toString();
            }
        }

        return targetUrl;
    }
}
