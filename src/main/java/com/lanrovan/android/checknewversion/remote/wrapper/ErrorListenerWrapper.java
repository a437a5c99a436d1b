/*
 * Adapts wacvolley's error listener to any ResponseHandle, forwarding the WacError code and
 * message to onFailure.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ErrorListenerWrapper extends WacErrorListener {

    private ResponseHandle handle;

    public ErrorListenerWrapper(ResponseHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onErrorResponse(WacError volleyError) {
        if (handle != null) {
            // For a DownloadFileResponseHandler this clears its file and fires onResult with
            // success false.
            handle.onFailure(volleyError.getErrCode(), volleyError.getErrMsg());
        }
    }
}
