package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * What every request builder sets; each setter returns the builder itself (B) so calls chain in
 * any order. Subclasses give the default method, the url and the body.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequestBuilder<T, B extends BaseRequestBuilder<T, B>> implements RequestBuilder<T> {
    protected int method = -2;
    protected String url;
    protected final Map<String, String> headers = new HashMap<>();
    protected Map<String, String> params;
    protected ResponseParser<T> parser;
    protected Response.Listener<T> responseListener;
    protected WacErrorListener errorListener;
    protected RetryPolicy retryPolicy;
    protected Request.Priority priority;
    protected Boolean shouldCache;
    protected Object tag;

    public B setUrl(String url) {
        this.url = url;
        return (B) this;
    }

    public B setHttpPath(String httpPath) {
        return setUrl(httpPath);
    }

    public B setMethod(int method) {
        this.method = method;
        return (B) this;
    }

    public B setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (B) this;
    }

    public B addHeader(String name, String value) {
        headers.put(name, value);
        return (B) this;
    }

    public B setParams(Map<String, String> params) {
        this.params = params;
        return (B) this;
    }

    public B setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return (B) this;
    }

    public B setResponseListener(Response.Listener<T> listener) {
        this.responseListener = listener;
        return (B) this;
    }

    public B setErrorListener(WacErrorListener listener) {
        this.errorListener = listener;
        return (B) this;
    }

    public B setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return (B) this;
    }

    public B setPriority(Request.Priority priority) {
        this.priority = priority;
        return (B) this;
    }

    public B setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return (B) this;
    }

    public B setTag(Object tag) {
        this.tag = tag;
        return (B) this;
    }

    protected int defaultMethod() {
        return Request.Method.GET;
    }

    protected String buildUrl() {
        return url;
    }

    protected ResponseParser<T> defaultParser() {
        return parser;
    }

    /** Gives the request its body, if this kind of request sends one. */
    protected void fillBody(WacRequest<T> request) {
        request.setParams(params);
    }

    protected WacRequest<T> newRequest(int method, String url) {
        return new WacRequest<>(method, url, errorListener);
    }

    @Override
    public WacRequest<T> build() {
        WacRequest<T> request = newRequest(method == -2 ? defaultMethod() : method, buildUrl());
        request.addHeaders(WacRequest.commonHeaders());
        request.addHeaders(headers);
        fillBody(request);
        request.setParser(parser != null ? parser : defaultParser());
        request.setResponseListener(responseListener);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        if (priority != null) {
            request.setPriority(priority);
        }
        if (shouldCache != null) {
            request.setShouldCache(shouldCache);
        }
        if (tag != null) {
            request.setTag(tag);
        }
        return request;
    }
}
