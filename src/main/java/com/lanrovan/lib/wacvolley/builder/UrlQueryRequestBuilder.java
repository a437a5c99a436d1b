package com.lanrovan.lib.wacvolley.builder;

import android.net.Uri;

import java.util.Map;

/**
 * A GET whose params go into the url's query string.
 */
public class UrlQueryRequestBuilder<T> extends BaseRequestBuilder<T, UrlQueryRequestBuilder<T>> {

    public UrlQueryRequestBuilder<T> setQueryParams(Map<String, String> params) {
        return setParams(params);
    }

    @Override
    protected String buildUrl() {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected void fillBody(com.lanrovan.lib.wacvolley.toolbox.WacRequest<T> request) {
    }
}
