package com.jalvotra.point.remote;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * One callback for both outcomes of a point upload: the response on success, the error message on
 * failure.
 */
public abstract class ResponseListener<T> extends WacErrorListener implements Response.Listener<T> {

    @Override
    public void onResponse(T response) {
        onResult(true, response, null);
    }

    @Override
    public void onErrorResponse(WacError error) {
        onResult(false, null, error.getErrMsg());
    }

    public abstract void onResult(boolean succeed, T response, String error);
}
