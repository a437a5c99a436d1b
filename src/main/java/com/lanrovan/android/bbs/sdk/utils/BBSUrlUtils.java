package com.lanrovan.android.bbs.sdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.bbs.sdk.config.BBSConfig;

import java.util.Map;

/**
 * Urls of the community: the server hands out paths and protocol-relative urls that become full
 * urls on the community host, image urls with a wanted size, and query parameters.
 */
public class BBSUrlUtils {

    /** "//host/a" gets https, "/a" and "a" get the community host; full urls stay as they are. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || url.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return BBSConfig.BBSHostConfig.getBBSHost() + (url.startsWith("/") ? "" : "/") + url;
    }

    /** The image in the given pixel size and format; without a size the url stays as it is. */
    public static String getResizedImageUrl(String url, int width, int height, String format) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height + "&format=" + format;
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** The url as a Uri, or null when it is empty. */
    public static Uri parseUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /** Whether the url is a page of the community host. */
    public static boolean isBbsUrl(String url) {
        Uri uri = parseUri(formatUrl(url));
        Uri bbs = parseUri(BBSConfig.BBSHostConfig.getBBSHost());
        return uri != null && bbs != null && uri.getHost() != null && uri.getHost().equals(bbs.getHost());
    }
}
