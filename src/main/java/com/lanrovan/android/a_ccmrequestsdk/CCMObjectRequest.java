/*
 * Volley request that turns a CCM envelope into a typed object. CCMRequest decodes the envelope,
 * and a zero code with usable data goes through fromJson on a new instance of the given class. A
 * non-zero code becomes a VolleyError with the envelope's error text, and codes 5004 and 5005
 * first trigger a login navigation or a host error report. The constructors only pass their
 * arguments to CCMRequest and keep the target class.
 */
package com.lanrovan.android.a_ccmrequestsdk;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.a_ccmrequestsdk.data.CCMResponse;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CCMObjectRequest<T extends CCMObjectConvertable<T>> extends CCMRequest<T> {

    private final Class<T> clazz;

    public CCMObjectRequest(int method, String url, HashMap<String, String> params, Class<T> clazz, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.clazz = clazz;
    }

    public CCMObjectRequest(int method, String url, JSONObject jsonRequest, Class<T> clazz, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.clazz = clazz;
    }

    public CCMObjectRequest(int method, String url, String body, Class<T> clazz, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.clazz = clazz;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        CCMResponse ccmResponse = parseCcmResponse(response);

        // A maintenance response comes back as code -1 with the maintenance text in error, so it
        // takes the same error path as any other non-zero code.
        int statusCode = ccmResponse.code;
        String errorMsg = ccmResponse.error;

        Response<T> result;
        if (statusCode != 0) {
            // These side effects run while Volley is parsing the response, and the error result is
            // still returned after them.
            if (statusCode == 5004)
                UrlDistributorHelper.distributeAndStart(SDKManager.getInstance().getContext(), "lanrovan://login", null);
            else if (statusCode == 5005) SDKManager.getInstance().getUpdater().onError(5005, "");
            result = Response.error(new VolleyError(errorMsg));
        } else {
            T responseObject = null;
            try {
                // data is optString text, so an empty JSON array arrives as "[]" and is handled
                // like no data.
                if (ccmResponse.data != null && !"[]".equals(ccmResponse.data)) {
                    String responseData = ccmResponse.data;
                    // clazz needs an accessible no-argument constructor, and a new instance is
                    // built for each response.
                    responseObject = clazz.newInstance().fromJson(responseData);

                    String tag = "HttpResponse <--";
                    // Logging happens only in debug mode and only when there was data to parse.
                    if (SDKManager.getInstance().getExtractor().isDebugMode()) {
                        VolleyLog.d("%s %s", tag, "------------------------------------------------------");
                        VolleyLog.d("%s %s", tag, "statusCode    : " + response.statusCode);
                        for (Map.Entry<String, String> entry : response.headers.entrySet())
                            VolleyLog.d("%s %s", tag, "header        : " + entry.getKey() + " = " + entry.getValue());
                        VolleyLog.d("%s %s", tag, "notModified   : " + response.notModified);
                        VolleyLog.d("%s %s", tag, "networkTimeMs : " + response.networkTimeMs);
                        VolleyLog.d("%s %s", tag, "rawData       : " + Arrays.toString(response.data));
                        VolleyLog.d("%s %s", tag, "responseData  : " + responseData);
                        VolleyLog.d("%s %s", tag, "------------------------------------------------------");
                    }
                }
            } catch (InstantiationException | IllegalAccessException e) {
                return Response.error(new VolleyError(e));
            }
            // Instantiation failures are returned above with their cause as the error.
            if (responseObject == null) result = Response.error(new VolleyError("无数据"));
            else
                result = Response.success(responseObject, HttpHeaderParser.parseCacheHeaders(response));
        }
        // Null data, "[]" and a null fromJson result all end as the fixed no-data error; a success
        // carries cache entries parsed from the response headers.
        return result;
    }

}
