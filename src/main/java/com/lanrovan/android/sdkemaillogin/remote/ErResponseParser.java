/*
 * Builds an ErResponseStatus from a parsed JSONObject, copying only the status code, description,
 * token code and bizFrom.
 */
package com.lanrovan.android.sdkemaillogin.remote;

import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;

import org.json.JSONObject;

public class ErResponseParser {
    public static ErResponseStatus parse(JSONObject json) {
        // A null input yields null; absent keys become 0 or an empty string through optInt and
        // optString.
        if (json == null) return null;

        ErResponseStatus result = new ErResponseStatus();
        result.statusCode = json.optInt("statusCode");
        result.description = json.optString("desc");
        result.tokenCode = json.optInt("tokenCode");
        result.bizFrom = json.optString("bizFrom");

        return result;
    }
}
