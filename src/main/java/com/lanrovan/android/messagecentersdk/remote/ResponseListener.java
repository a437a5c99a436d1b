package com.lanrovan.android.messagecentersdk.remote;

import com.android.volley.NetworkResponse;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Adapts Volley's response, error and cancel events to one IResponseHandle by forwarding each call
 * unchanged. MessagePackRequest calls onResponse and onCancel, and WacErrorListener receives
 * errors.
 */
public class ResponseListener<T> extends WacErrorListener{
    private final IResponseHandle<T> handle;

    public ResponseListener(IResponseHandle<T> responseHandle) {
        this.handle = responseHandle;
    }

    public void onResponse(NetworkResponse response) {
        handle.handleResponse(response);
    }

    @Override
    public void onErrorResponse(WacError wacError) {
        handle.handleError(wacError);
    }

    public void onCancel(){
        handle.cancel();
    }

}
