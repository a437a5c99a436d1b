package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * Turns the raw answer of a {@link WacRequest} into its result or error.
 */
public interface ResponseParser<T> {
    Response<T> parse(NetworkResponse response);
}
