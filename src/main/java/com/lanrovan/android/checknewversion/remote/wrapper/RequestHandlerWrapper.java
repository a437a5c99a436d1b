/*
 * Lets callers cancel a Volley request through RequestHandler.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Request;
import com.lanrovan.android.checknewversion.remote.handle.RequestHandler;

import java.lang.ref.WeakReference;

public class RequestHandlerWrapper implements RequestHandler {
    /**
     * A weak reference, so this handler does not keep a finished request alive.
     */
    private final WeakReference requestRef;

    public RequestHandlerWrapper(Request request) {
        requestRef = new WeakReference(request);
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        Request request = (Request) requestRef.get();
        if (request != null) {
            request.cancel();
        }
    }
}
