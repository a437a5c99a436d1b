/*
 * Checks the navClose query parameter of a URL. Any exception while parsing is swallowed, and the
 * result then stays false.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.net.Uri;

public class UriUtil {

    public static boolean isNavClose(String url) {
        boolean result = false;
        try {
            Uri uri = Uri.parse(url);
            String navCloseStr = uri.getQueryParameter("navClose");
            result = isNavCloseValue(navCloseStr);
        } catch (Exception e){
        }
        return result;
    }

    /**
     * Only the exact string "1" counts as true. A null value, "true" or " 1" all give false.
     */
    public static boolean isNavCloseValue(String params) {
        return "1".equals(params);
    }

    public static class UriParser {

    }

}
