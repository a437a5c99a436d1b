package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A Volley error listener that receives every failure as a {@link WacError}.
 */
public abstract class WacErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        onErrorResponse(error instanceof WacError ? (WacError) error : new WacError(error));
    }

    public abstract void onErrorResponse(WacError error);
}
