/*
 * Holds the queued request only through a weak reference, so this wrapper does not by itself keep
 * the request reachable.
 */
package com.lanrovan.android.evaluate.remote.wrapper;

import com.android.volley.Request;
import com.lanrovan.android.evaluate.remote.handle.RequestHandler;

import java.lang.ref.WeakReference;

public class RequestHandlerWrapper implements RequestHandler {
    private final WeakReference<Request> requestRef;

    public RequestHandlerWrapper(Request request) {
        requestRef = new WeakReference<>(request);
    }
}
