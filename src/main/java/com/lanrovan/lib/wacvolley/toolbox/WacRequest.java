package com.lanrovan.lib.wacvolley.toolbox;

import android.text.TextUtils;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the SDKs' Volley requests: its headers, a {@link ResponseParser} for the answer, a
 * response listener, and failures handed to a {@link WacErrorListener}.
 */
public class WacRequest<T> extends Request<T> {
    private final Map<String, String> headers = new HashMap<>();
    private Map<String, String> params;
    private byte[] body;
    private String bodyContentType;
    private ResponseParser<T> parser;
    private Response.Listener<T> responseListener;
    private Priority priority = Priority.NORMAL;

    public WacRequest(int method, String url, WacErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /**
     * The headers every SDK request carries: the signed-in user's tokens, the app and the device.
     */
    public static HashMap<String, String> commonHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        SDKManager sdk = SDKManager.getInstance();
        HostInfoExtractor extractor = sdk.getExtractor();
        if (extractor == null) {
            return headers;
        }
        if (!TextUtils.isEmpty(extractor.getAccessToken())) {
            headers.put("accessToken", extractor.getAccessToken());
            headers.put("refreshToken", extractor.getRefreshToken());
        }
        headers.put("appPlatform", sdk.getPlatform() + "");
        headers.put("appVersion", sdk.getAppVersion());
        headers.put("channelType", "3");
        headers.put("deviceId", sdk.getDeviceId());
        headers.put("mcCode", sdk.getMarketCode());
        headers.put("systemInfo", Build.MODEL);
        return headers;
    }

    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    public void setBody(byte[] body, String contentType) {
        this.body = body;
        this.bodyContentType = contentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body != null ? body : super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }

    public void setParser(ResponseParser<T> parser) {
        this.parser = parser;
    }

    public void setResponseListener(Response.Listener<T> responseListener) {
        this.responseListener = responseListener;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parser.parse(response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    /** The disk cache keeps a response under "method:url" (CacheUtil reads "0:" + url for a GET). */
    @Override
    public String getCacheKey() {
        return getMethod() + ":" + getUrl();
    }
}
