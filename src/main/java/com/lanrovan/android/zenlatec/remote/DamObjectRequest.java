/*
 * Extends the SDK object request so every instance sends an Api-Version header of 1.0.0. This
 * holds for each request body form: a form data map, a JSONObject or a raw string. Each
 * constructor calls the matching superclass constructor and then adds the header. Responses are
 * still turned into T through its CCMObjectConvertable contract.
 */
package com.lanrovan.android.zenlatec.remote;

import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 每个请求都带上 Api-Version 请求头
 */
public class DamObjectRequest <T extends CCMObjectConvertable<T>> extends CCMObjectRequest<T> {
    /**
     * Instance field initializers run after super() returns and before the next statement, so
     * apiVersion is set when addHeaders reads it.
     */
    private final String apiVersion="1.0.0";

    public DamObjectRequest(int method, String url,
                            HashMap<String, String> dataMap, Class<T> cls, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, dataMap, cls, listener,errorListener);
        addHeaders(Collections.singletonMap("Api-Version", apiVersion));
    }

    public DamObjectRequest(int method, String url,
                            JSONObject jsonRequest, Class<T> cls, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, jsonRequest, cls, listener,errorListener);
        addHeaders(Collections.singletonMap("Api-Version", apiVersion));
    }

    public DamObjectRequest(int method, String url,
                            String requestBody, Class<T> cls, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, requestBody, cls, listener,errorListener);
        addHeaders(Collections.singletonMap("Api-Version", apiVersion));
    }

}
