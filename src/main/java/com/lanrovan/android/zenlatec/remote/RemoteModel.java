package com.lanrovan.android.zenlatec.remote;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.entity.NewRequestJSONObject;
import com.lanrovan.android.zenlatec.entity.list.ListCardCash;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Thin wrapper over DAMRemoteClient statics; results and errors go straight to the given
 * listeners.
 */
public class RemoteModel {
    public RemoteModel(){

    }

    public void loadCardCashList(Response.Listener<ListCardCash> listener, WacErrorListener errorListener){
        DAMRemoteClient.getMyCards(0,listener,errorListener);
    }

    public void loadRequestJson(Response.Listener<NewRequestJSONObject> listener, WacErrorListener errorListener){
        DAMRemoteClient.getHiddenCreditCardCount(listener,errorListener);
    }
}
