/*
 * Adapts a Volley response listener to a ResponseHandle, passing the parsed result straight to
 * onSuccess. RemoteClient.requestObject uses it.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;

public class CheckVersionResponseListenerWrapper<T> implements Response.Listener<T> {

    private ResponseHandle<T> handle;

    public CheckVersionResponseListenerWrapper(ResponseHandle<T> handle) {
        this.handle = handle;
    }

    @Override
    public void onResponse(T result) {
        // A null handle makes the response a no-op.
        if (handle != null) {
            handle.onSuccess(result);
        }
    }
}
