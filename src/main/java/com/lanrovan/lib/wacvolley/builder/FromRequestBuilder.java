package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;

/**
 * A form post: the params are sent url-encoded in the body.
 */
public class FromRequestBuilder<T> extends BaseRequestBuilder<T, FromRequestBuilder<T>> {

    @Override
    protected int defaultMethod() {
        return Request.Method.POST;
    }
}
