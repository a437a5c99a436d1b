package com.lanrovan.android.a_ccmrequestsdk;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.a_ccmrequestsdk.data.ResponseStatus;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the service gateway: params go to url as the UTF-8 JSON body, and requestUrl names
 * the operation in the OPERATION-TYPE header. The answer carries the status envelope.
 */
public abstract class NewRequest<T> extends WacRequest<T> {
    private final JSONObject params;
    private final Response.Listener<T> listener;

    public NewRequest(int method, String url, String requestUrl, JSONObject params, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OPERATION-TYPE", requestUrl);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        addHeaders(headers);
        addHeaders(CCMRequest.defaultHeaders());

        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        String body = params == null ? "{}" : params.toString();
        try {
            return body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
            return null;
        }
    }

    /**
     * Absent keys keep their defaults; on text that isn't JSON only the message is set and body
     * stays null.
     */
    protected ResponseStatus parseResponseStatus(NetworkResponse response) {
        ResponseStatus status = new ResponseStatus();
        String json;
        try {
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            json = new String(response.data);
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            status.body = jsonObject.toString();
            if (!jsonObject.isNull("statusCode")) status.status = jsonObject.optInt("statusCode");
            if (!jsonObject.isNull("desc")) status.message = jsonObject.optString("desc");
            if (!jsonObject.isNull("tokenCode")) status.tokenCode = jsonObject.optInt("tokenCode");
        } catch (JSONException e) {
            e.printStackTrace();
            status.message = "解析异常";
        }
        return status;
    }
}
