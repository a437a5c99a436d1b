/*
 * A Volley request that sends its body packed with msgpack and hands the raw NetworkResponse to a
 * ResponseListener without decoding it. parseNetworkResponse wraps the response as-is, with cache
 * headers, and deliverResponse passes it to the listener, which leaves decoding to the response
 * handle. Cancelling also tells the listener, so the handle's cancelled flag is set.
 */
package com.lanrovan.android.messagecentersdk.remote;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

public class MessagePackRequest extends WacRequest {

    private final ResponseListener listener;
    private Object requestBody;

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse always produces a NetworkResponse result.
        deliverNetworkResponse((NetworkResponse) response);
    }

    public MessagePackRequest(String url, Object requestBody, ResponseListener listener) {
        super(Method.DEPRECATED_GET_OR_POST, url, listener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverNetworkResponse(NetworkResponse response) {
        listener.onResponse(response);
    }


    @Override
    public String getBodyContentType() {
        return "application/x-msgpack";
    }

    @Override
    public void cancel() {
        super.cancel();
        listener.onCancel();
    }

    @Override
    public byte[] getPostBody() throws AuthFailureError {
        // Both body getters return the same msgpack bytes.
        return getBody();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null requestBody leaves bytes null, so the request is sent with no body.
        byte[] bytes = null;
        try {
            Log.verbose("Remote", "request { " + (requestBody != null ? requestBody.toString() : "")
                    + " }");
            if (requestBody != null) {
                bytes = MessageGlobal.getMessagePack().write(requestBody);
            }
        } catch (Throwable e) {
            Log.error("Remote", "Request Body Error: " + e.getMessage() + "数据解析出错！");
            // Any packing failure, even an Error, is rethrown as AuthFailureError, the checked
            // type getBody may throw, so Volley fails the request.
            throw new AuthFailureError("Request Body Error: " + e.getMessage());
        }

        return bytes;
    }
}
