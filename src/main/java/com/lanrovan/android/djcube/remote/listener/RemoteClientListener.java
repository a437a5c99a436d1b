/*
 * One object acts as both the Volley success listener and the WacError error listener, so a single
 * instance fills both builder slots. Both handlers do nothing unless overridden.
 */
package com.lanrovan.android.djcube.remote.listener;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class RemoteClientListener<T> extends WacErrorListener implements Response.Listener<T> {
    @Override
    public void onResponse(T response) {

    }

    @Override
    public void onErrorResponse(WacError wacError) {
    }
}
