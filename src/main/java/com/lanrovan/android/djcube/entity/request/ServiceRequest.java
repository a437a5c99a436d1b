/*
 * ServiceRequest is a JsonConverTable subclass with a static helper that builds location query
 * URLs.
 */
package com.lanrovan.android.djcube.entity.request;

import com.lanrovan.android.djcube.entity.JsonConverTable;

public class ServiceRequest extends JsonConverTable {

    /**
     * The URL is url, then "?location=", then params, with params added unchanged, so ("svc",
     * "1,2") gives "svc?location=1,2". A null argument is appended as the text null.
     */
    public static String buildLocationUrl(String url, String params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("?location=").append(params);
        return sb.toString();
    }
}
