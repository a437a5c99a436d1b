/*
 * Forwards download progress from the wacvolley listener to a DownloadFileResponseHandler.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Request;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;

public class ProgressListenerWrapper implements ProgressListener<String> {

    private DownloadFileResponseHandler handle;

    public ProgressListenerWrapper(DownloadFileResponseHandler handle) {
        this.handle = handle;
    }

    @Override
    public void onProgress(Request request, long count, long current) {
        if (handle != null) {
            // The library passes count before current, but the handler takes current first, so the
            // arguments are swapped here on purpose.
            handle.onProgress(current, count);
        }
    }
}
