/*
 * Adapts a WacErrorListener to ResponseHandle by passing the error's code and message to onError.
 * If the handler is null, the error is dropped without any callback.
 */
package com.lanrovan.android.socialsecurity.support.remote.wrapper;

import com.lanrovan.android.socialsecurity.support.remote.handle.ResponseHandle;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ErrorListenerWrapper extends WacErrorListener {

    private ResponseHandle handler;

    public ErrorListenerWrapper(ResponseHandle handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(WacError wacError) {
        if (this.handler != null) {
            this.handler.onError(wacError.getErrCode(), wacError.getErrMsg());
        }
    }
}
