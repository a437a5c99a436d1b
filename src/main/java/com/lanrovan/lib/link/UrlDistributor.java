package com.lanrovan.lib.link;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands links (scheme://host/path?query) to the processors registered for them. A processor is
 * registered for one or more schemes and a host, optionally with a path ("host/path"); a null
 * host takes every link of its schemes (a catch-all). A processor for the link's host or host/path
 * comes before a catch-all; among either, later registrations come first.
 */
public class UrlDistributor {
    private static final List<Object[]> PROCESSORS = new CopyOnWriteArrayList<>();

    public static void register(Processor processor, String hostPath, String... schemes) {
        for (String scheme : schemes) {
            PROCESSORS.add(0, new Object[]{scheme, hostPath, processor});
        }
    }

    /**
     * The processor registered for the link's host or host/path, else a catch-all of its scheme; a
     * web link's (http, https) catch-all only with webCatchAll.
     */
    private static Processor find(String url, boolean webCatchAll) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        Processor catchAll = null;
        for (Object[] entry : PROCESSORS) {
            String hostPath = (String) entry[1];
            if (!((String) entry[0]).equalsIgnoreCase(scheme)) {
                continue;
            }
            if (hostPath == null) {
                catchAll = catchAll == null ? (Processor) entry[2] : catchAll;
            } else if (hostPath.equalsIgnoreCase(host) || hostPath.equalsIgnoreCase(host + path)) {
                return (Processor) entry[2];
            }
        }
        return webCatchAll || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) ? catchAll : null;
    }

    /** Runs the link's processor; fails when none is registered for it. */
    public static EventResult distribute(Context context, String url, Object extra) {
        Processor processor = find(url, true);
        if (processor == null) {
            return new EventResult(false, null);
        }
        return new EventResult(true, processor.process(context, url, extra));
    }

    /**
     * Whether a processor is registered for the link, a catch-all of its scheme included except a web
     * link's: a plain page loads in the web page that opened it.
     */
    public static boolean canDistribute(String url) {
        return find(url, false) != null;
    }

    /** Whether distribute runs a processor for the link, a catch-all of its scheme included. */
    public static boolean canHandle(String url) {
        return find(url, true) != null;
    }

    public static boolean isRegistered(String url) {
        return canDistribute(url);
    }

    public static boolean isSupported(String url) {
        return canDistribute(url);
    }
}
