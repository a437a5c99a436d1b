/*
 * Volley request for the newer response format. NewRequest's parseResponseStatus yields a status,
 * message and body, and the body's JSON goes to fromJson on a new instance of the given class.
 * Statuses 1 and -3 go on to conversion, and any other status becomes an error carrying the server
 * message. Before that check, the status may trigger a login navigation or a host error report,
 * and the response is logged.
 */
package com.lanrovan.android.a_ccmrequestsdk;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.a_ccmrequestsdk.convertable.NewObjectConvertable;
import com.lanrovan.android.a_ccmrequestsdk.data.ResponseStatus;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import org.json.JSONObject;

public class NewObjectRequest<T extends NewObjectConvertable<T>> extends NewRequest<T> {

    private Class<T> clazz;

    public NewObjectRequest(int method, String url, String requestUrl, JSONObject params, Class<T> clazz, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, requestUrl, params, listener, errorListener);
        this.clazz = clazz;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        ResponseStatus ccmResponse = parseResponseStatus(response);
        Response<T> result;
        int code = ccmResponse.status;
        String message = ccmResponse.message;

        JSONObject jsonObject = null;
        try {
            // Every step in this try depends on the body parsing. Any exception, including a body
            // that is not JSON, skips the login and notify steps, the log and the status check,
            // and conversion then runs with a null object.
            jsonObject = new JSONObject(ccmResponse.body);
            // Login takes precedence, so when both flags hold the host is not notified.
            if (ccmResponse.needLogin()) {
                UrlDistributorHelper.distributeAndStart(SDKManager.getInstance().getContext(), "lanrovan://login", null);
            } else {
                if (ccmResponse.needNotifyHost()) {
                    SDKManager.getInstance().getUpdater().onError(5005, "");
                }
            }
            logResponse(response, jsonObject);
            if (!(code == 1 || code == -3)) {
                result = Response.error(new VolleyError(message));
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }

        T responseObject = null;

        try {
            if (ccmResponse.body != null) {
                // Runs whenever body is non-null, even when parsing failed above, so fromJson can
                // be given null.
                responseObject = clazz.newInstance().fromJson(jsonObject);
            }
        } catch (InstantiationException e) {
            message = "网络错误 缺少无参构造方法";
        } catch (IllegalAccessException e) {
            message = "网络错误 无访问权限";
        }
        if (responseObject == null) result = Response.error(new VolleyError(message));
        else result = Response.success(responseObject, HttpHeaderParser.parseCacheHeaders(response));
        return result;
    }

    /*--------------------------------------------- private ---------------------------------------------*/

    private void logResponse(NetworkResponse response, JSONObject jsonObject) {
        // Each logged line fills the %s in the tag.
        String tag = "HttpResponse <-- %s";
        VolleyLog.d(tag, "------------------------------------------------------");
        VolleyLog.d(tag, "statusCode    : " + response.statusCode);
        for (Map.Entry<String, String> entry : response.headers.entrySet())
            VolleyLog.d(tag, "header        : " + entry.getKey() + " = " + entry.getValue());
        VolleyLog.d(tag, "notModified   : " + response.notModified);
        VolleyLog.d(tag, "networkTimeMs : " + response.networkTimeMs);
        VolleyLog.d(tag, "responseData  : " + (jsonObject != null ? jsonObject.toString() : "null"));
        VolleyLog.d(tag, "------------------------------------------------------");
    }
}
