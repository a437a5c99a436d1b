/*
 * A Volley request that unwraps the server envelope and turns its data string into a T.
 * parseNetworkResponse runs on a Volley worker thread and takes code, message and data from
 * BLRequest.parseBLResponse. It reacts to two special error codes, then creates a fresh T by
 * reflection and calls fromJson on it. BLRequest.deliverResponse passes a success to the listener.
 * Both constructors only forward to BLRequest and store the class, which therefore needs an
 * accessible no-argument constructor.
 */
package com.lanrovan.sdk.billbase.remote.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.remote.BLResponse;
import com.lanrovan.sdk.billbase.remote.BLStringConvertable;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class BLObjectRequest<T extends BLStringConvertable<T>> extends BLRequest<T> {

    /**
     * Used only for reflection: newInstance gives an empty T whose fromJson returns the parsed
     * result.
     */
    private final Class<T> clazz;

    /**
     * Map variant: for GET, BLRequest appends the map to the URL, and for POST, PUT or PATCH it
     * form-encodes the map into the body.
     */
    public BLObjectRequest(int method, String url, Map<String, String> params, Class<T> clazz, Response.Listener<T> listener, WacErrorListener errorListener, boolean isNeedAddUrl) {
        super(method, url, params, listener, errorListener);
        this.clazz = clazz;

    }

    /**
     * JSON variant: the object becomes the request body, JSON headers are added and the URL is
     * used as given.
     */
    public BLObjectRequest(int method, String url, JSONObject params, Class<T> clazz, Response.Listener<T> listener, WacErrorListener errorListener, boolean isNeedAddUrl) {
        super(method, url, params, listener, errorListener);
        this.clazz = clazz;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;

        BLResponse BLResponse = parseBLResponse(response);
        int code = BLResponse.code;
        String message = BLResponse.message;

        // Any nonzero code is a failure, including the -1 of a maintenance notice, and the message
        // becomes the VolleyError text.
        if (code != 0) {
            // Code 5004 also opens the login link and 5005 reports to the SDK updater, and both
            // still return an error. For example, code 5004 with error "x" starts the login flow
            // and delivers VolleyError("x").
            if (code == 5004) {
                UrlDistributorHelper.distributeAndStart(SDKManager.getInstance().getContext(), "lanrovan://login", null);
            } else if(code == 5005) {
                SDKManager.getInstance().getUpdater().onError(5005, "");
            }
            result = Response.error(new VolleyError(message));
            return result;
        }

        T data = null;
        try {
            // A missing data value or a literal "[]" skips parsing and leaves data null, which
            // becomes an error below.
            if (BLResponse.data != null && !"[]".equals(BLResponse.data)) {
                String responseStr = BLResponse.data;
                data = clazz.newInstance().fromJson(responseStr);

                // Debug-only dump of the status, headers, timing, raw bytes (printed as numbers)
                // and data string.
                boolean isDebug = SDKManager.getInstance().getExtractor().isDebug();
                if (isDebug) {
                    final String TAG = "HttpResponse <-- %s";
                    VolleyLog.d(TAG, "------------------------------------------------------");
                    VolleyLog.d(TAG, "statusCode    : " + response.statusCode);
                    for (Map.Entry<String, String> elem : response.headers.entrySet()) {
                        VolleyLog.d(TAG, "header        : " + elem.getKey() + " = " + elem.getValue());
                    }
                    VolleyLog.d(TAG, "notModified   : " + response.notModified);
                    VolleyLog.d(TAG, "networkTimeMs : " + response.networkTimeMs);
                    VolleyLog.d(TAG, "rawData       : " + Arrays.toString(response.data));
                    VolleyLog.d(TAG, "responseData  : " + responseStr);
                    VolleyLog.d(TAG, "------------------------------------------------------");
                }
            }
        } catch (InstantiationException | IllegalAccessException exception) {
            return Response.error(new VolleyError(exception));
        }

        // A null from fromJson also ends up here, so the listener only ever receives a non-null T.
        if (data == null) {
            result = Response.error(new VolleyError("\u65e0\u6570\u636e"));
        } else {
            // The cache entry is derived from the response headers by Volley's standard parser.
            result = Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        }
        return result;
    }
}
