/*
 * Base Volley request for the email-login module that sends a JSON object as the request body and
 * reads the server's JSON reply into an ErResponseStatus. The full constructor stores the params
 * and success listener, adds the operation-type and JSON headers, and sets a single-attempt retry
 * policy. parseResponseStatus is protected so subclasses can read the shared status fields, and
 * successful results reach the stored listener through deliverResponse.
 */
package com.lanrovan.android.sdkemaillogin.remote;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErRequest<T> extends WacRequest<T> {
    private JSONObject params;
    private Response.Listener<T> listener;
    private String operationType;
    public ErRequest(int method, String urlString, String operationType, JSONObject params, Response.Listener<T> listener, WacErrorListener errorListener) {
        this(method, urlString, errorListener);
        this.params = params;
        this.listener = listener;
        this.operationType = operationType;

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OPERATION-TYPE", operationType);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        addHeaders(headers);

        // A 30000 ms timeout with 0 retries means a slow server fails after one attempt instead of
        // being re-sent, so the backoff multiplier has no effect.
        setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
    }
    public static class OperationType {
    }


    /**
     * Leaves params and listener unset; only the full constructor fills them, and getBody and
     * deliverResponse read them.
     */
    public ErRequest(int method, String urlString, WacErrorListener errorListener) {
        super(method, urlString, errorListener);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getPostBody() {
        return this.getBody();
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        // The params are serialized when the body is requested, so the compact JSON text is what
        // goes on the wire, e.g. {"a":1} becomes 7 UTF-8 bytes.
        String requestBody = params.toString();
        if (requestBody != null) {
            try {
                body = requestBody.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this branch and its null body
                // are not expected to run.
                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
            }
        }
        return body;
    }

    protected ErResponseStatus parseResponseStatus(NetworkResponse networkResponse) {
        ErResponseStatus ccmResponse = new ErResponseStatus();
        String jsonString;
        try {
            // Decodes with the charset named in the Content-Type header; Volley's parser falls
            // back to ISO-8859-1 when none is given, and an unknown charset name drops to the
            // platform default.
            jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            jsonString = new String(networkResponse.data);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // rawJson is the object serialized again, not the original bytes, so its whitespace
            // and key order may differ.
            ccmResponse.rawJson = jsonObject.toString();
            // Each key is copied only when present and not JSON null, so absent keys keep 0 for
            // ints and null for strings; for example {"statusCode":1} gives statusCode 1 and
            // description null.
            if (!jsonObject.isNull("statusCode")) {
                ccmResponse.statusCode = jsonObject.optInt("statusCode");
            }
            if (!jsonObject.isNull("desc")) {
                ccmResponse.description = jsonObject.optString("desc");
            }
            if (!jsonObject.isNull("userRefreshToken")) {
                ccmResponse.userRefreshToken = jsonObject.optString("userRefreshToken", "");
            }
            if (!jsonObject.isNull("userToken")) {
                ccmResponse.userToken = jsonObject.optString("userToken", "");
            }
            if (!jsonObject.isNull("tokenCode")) {
                ccmResponse.tokenCode = jsonObject.optInt("tokenCode");
            }

            if (!jsonObject.isNull("bizFrom")) {
                ccmResponse.bizFrom = jsonObject.optString("bizFrom");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON every other field keeps its default, including rawJson as null,
            // and only the description gets a fixed parse-error message.
            ccmResponse.description = "解析异常";
        }

        return ccmResponse;
    }
}
