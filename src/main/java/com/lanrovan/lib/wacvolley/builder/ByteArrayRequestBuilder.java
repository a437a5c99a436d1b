package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

/**
 * A POST of the given bytes with the given content type.
 */
public class ByteArrayRequestBuilder<T> extends BaseRequestBuilder<T, ByteArrayRequestBuilder<T>> {
    private byte[] body;
    private String contentType;

    public ByteArrayRequestBuilder<T> setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public ByteArrayRequestBuilder<T> setBodyContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ByteArrayRequestBuilder<T> setContentType(String contentType) {
        return setBodyContentType(contentType);
    }

    @Override
    protected int defaultMethod() {
        return Request.Method.POST;
    }

    @Override
    protected void fillBody(WacRequest<T> request) {
        request.setBody(body, contentType);
    }
}
