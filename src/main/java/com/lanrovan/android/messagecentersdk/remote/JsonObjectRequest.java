package com.lanrovan.android.messagecentersdk.remote;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

/**
 * A GET to the message server whose JSON answer goes, as it came, to a JsonResponseHandle.
 */
public class JsonObjectRequest extends WacRequest {

    private final ResponseListener listener;

    public JsonObjectRequest(String url, ResponseListener listener) {
        super(Method.GET, url, listener);
        this.listener = listener;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onResponse((NetworkResponse) response);
    }

    @Override
    public void cancel() {
        super.cancel();
        listener.onCancel();
    }
}
