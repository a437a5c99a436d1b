package com.jalvotra.point.remote;

import com.android.volley.Request;
import com.lanrovan.lib.wacvolley.builder.BaseRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.IOException;

/**
 * A request whose body is an object encoded as MessagePack.
 */
public class MsgPackRequestBuilder<T> extends BaseRequestBuilder<T, MsgPackRequestBuilder<T>> {

    private Object body;

    public MsgPackRequestBuilder<T> setMsgPackBody(Object body) {
        this.body = body;
        return this;
    }

    @Override
    protected int defaultMethod() {
        return Request.Method.POST;
    }

    @Override
    protected void fillBody(WacRequest<T> request) {
        try {
            request.setBody(MsgPackStorageUtils.getInstance().write(body), "application/x-msgpack");
        } catch (IOException e) {
            throw new IllegalArgumentException("body cannot be encoded as MessagePack", e);
        }
    }
}
