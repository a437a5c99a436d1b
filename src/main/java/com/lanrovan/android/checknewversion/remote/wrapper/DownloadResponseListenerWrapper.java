/*
 * Adapts the download request's String listener to a DownloadFileResponseHandler.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;

public class DownloadResponseListenerWrapper implements Response.Listener<String> {

    private DownloadFileResponseHandler handle;

    public DownloadResponseListenerWrapper(DownloadFileResponseHandler handle) {
        this.handle = handle;
    }

    @Override
    public void onResponse(String response) {
        if (handle != null) {
            // Ignores the String body and reports the handler's own file, which is the path
            // RemoteClient passed to setTarget.
            handle.onSuccess(handle.getFile());
        }
    }
}
