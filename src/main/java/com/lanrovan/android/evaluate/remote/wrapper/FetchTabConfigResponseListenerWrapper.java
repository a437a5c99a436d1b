/*
 * Adapts a Volley success listener to a ResponseHandle, forwarding the parsed response to
 * onSuccess; with a null handle the response is dropped.
 */
package com.lanrovan.android.evaluate.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.android.evaluate.remote.handle.ResponseHandle;

public class FetchTabConfigResponseListenerWrapper<T> implements Response.Listener<T> {
    private ResponseHandle<T> handle;

    public FetchTabConfigResponseListenerWrapper(ResponseHandle<T> responseHandle) {
        this.handle = responseHandle;
    }

    @Override
    public void onResponse(T t) {
        if (this.handle != null) {
            this.handle.onSuccess(t);
        }
    }
}
