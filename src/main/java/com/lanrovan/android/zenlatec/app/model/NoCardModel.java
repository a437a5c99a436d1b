/*
 * Gives the no-card screen a login check, the card-home request and a cache lookup. All three go
 * through the SDK context and remote client.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class NoCardModel {
    private Context context = SDKManager.getInstance().getContext();

    public boolean isLogged() {
        return SDKManager.getInstance().getUserService().isLogged();
    }

    public void fetchCardHome(Response.Listener<CardHome> listener, WacErrorListener errorListener) {
        DAMRemoteClient.getCardHome(listener, errorListener);
    }

    /**
     * Each call asks DAMACache for the cache tied to the context captured when this model was
     * created.
     */
    public DAMACache getCache() {
        return DAMACache.getCache(context);
    }
}
