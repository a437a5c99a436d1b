package com.jalvotra.financessdk.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.jalvotra.financessdk.JalvotraFundEnv;

/**
 * Tells the finance SDK's kinds of links apart: web pages, pages of the finance main site, the
 * finance callback links pages call, and close links.
 */
public class FinanceLinkManager {
    /** the main site's parent domain, e.g. ".lanrovan.com"; set by init() */
    private static String financeDomain;

    public static void init() {
        String host = Uri.parse(JalvotraFundEnv.getMainSite()).getHost();
        financeDomain = host == null ? null : host.substring(host.indexOf('.'));
    }

    public static boolean isWebScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * A page of the main site's domain, e.g. https://8.lanrovan.com/m/... .
     */
    public static boolean isFinanceLink(Uri uri) {
        String host = uri == null ? null : uri.getHost();
        return host != null && financeDomain != null && isWebScheme(uri.getScheme())
                && (host.endsWith(financeDomain) || ("." + host).equals(financeDomain));
    }

    /**
     * The links pages call to ask for login or a callback: wacaifinance://callback?action=..&function=.. .
     */
    public static boolean isFinanceScheme(String scheme, String host) {
        return "wacaifinance".equalsIgnoreCase(scheme) && "callback".equalsIgnoreCase(host);
    }

    /**
     * lanrovan://close (the back_url the SDK gives its pages) and the like.
     */
    public static boolean isCloseLink(String scheme, String host) {
        return !TextUtils.isEmpty(scheme) && !isWebScheme(scheme) && "close".equalsIgnoreCase(host);
    }
}
