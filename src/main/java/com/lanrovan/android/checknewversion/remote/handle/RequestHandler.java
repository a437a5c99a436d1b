/*
 * Cancel handle returned by RemoteClient for a queued request.
 */
package com.lanrovan.android.checknewversion.remote.handle;

public interface RequestHandler {
    void cancel(boolean mayInterruptIfRunning);
}
