package com.lanrovan.android.zenlatec.app.model;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.constract.ReturnPayDetailContract;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Load fetches an account's records from the server; refresh deletes the record whose id it is
 * given. The raw listener leaves the response type unchecked.
 */
public class DAMReturnPayDetailModelImpl implements ReturnPayDetailContract.Model {

    @Override
    public void loadReturnDetails(Context context,long accountId,Response.Listener responseListener, WacErrorListener errorListener) {
        DAMRemoteClient.getReturnDetails(accountId, responseListener,errorListener);
    }

    @Override
    public void refreshReturnDetails(Context context,long accountId,Response.Listener responseListener, WacErrorListener errorListener) {
        DAMRemoteClient.deleteManualRepay(accountId, responseListener,errorListener);
    }
}
