package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.toolbox.HurlStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host setting of the shared Volley queues: requests to a mapped origin (scheme://host[:port])
 * go to its target origin instead, e.g. a server on this machine. Empty unless set.
 */
public final class HostMap implements HurlStack.UrlRewriter {
    public static final HostMap INSTANCE = new HostMap();
    private static final Map<String, String> ORIGINS = new ConcurrentHashMap<>();

    public static void put(String origin, String target) {
        ORIGINS.put(origin, target);
    }

    public static void clear() {
        ORIGINS.clear();
    }

    @Override
    public String rewriteUrl(String url) {
        for (Map.Entry<String, String> entry : ORIGINS.entrySet()) {
            String origin = entry.getKey();
            if (url.startsWith(origin) && (url.length() == origin.length() || "/?#".indexOf(url.charAt(origin.length())) >= 0)) {
                return entry.getValue() + url.substring(origin.length());
            }
        }
        return url;
    }
}
