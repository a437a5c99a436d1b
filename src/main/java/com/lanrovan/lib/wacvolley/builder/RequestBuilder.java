package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;

/**
 * Builds one Volley request from what was set on it.
 */
public interface RequestBuilder<T> {
    Request<T> build();
}
