package com.alvovik.network.json;

import com.alvovik.network.NetworkConfig;
import com.alvovik.network.base.NetworkAbstract;
import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A request whose parameters go as a JSON body (POST) or in the query (GET).
 */
public class NetworkJsonRequest<T> extends NetworkAbstract<T> {

    private Map<String, String> params = new HashMap<>();

    public NetworkJsonRequest<T> setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : params;
        return this;
    }

    @Override
    protected Request<T> buildRequest(ResponseParser<T> parser, Response.Listener<T> listener,
                                      WacErrorListener errorListener) {
        Map<String, String> allHeaders = new HashMap<>();
        if (NetworkConfig.getInstance().getHeaders() != null) {
            allHeaders.putAll(NetworkConfig.getInstance().getHeaders());
        }
        allHeaders.putAll(headers);
        return new JsonObjectRequestBuilder<T>().setUrl(url).setMethod(method).setHeaders(allHeaders)
                .setParams(params).setParser(parser).setResponseListener(listener)
                .setErrorListener(errorListener).setPriority(priority).build();
    }
}
