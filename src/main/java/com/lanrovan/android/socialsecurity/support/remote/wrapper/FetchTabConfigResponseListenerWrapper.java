/*
 * Adapts a Volley Response.Listener to ResponseHandle by passing each response unchanged to
 * onSuccess. If the handler is null, the response is discarded.
 */
package com.lanrovan.android.socialsecurity.support.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.android.socialsecurity.support.remote.handle.ResponseHandle;

public class FetchTabConfigResponseListenerWrapper<T> implements Response.Listener<T> {

    private ResponseHandle<T> handler;

    public FetchTabConfigResponseListenerWrapper(ResponseHandle<T> handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(T response) {
        if (this.handler != null) {
            handler.onSuccess(response);
        }
    }
}
