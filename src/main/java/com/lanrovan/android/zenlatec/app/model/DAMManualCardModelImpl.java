/*
 * Implements the manual card contract's one model call by passing the ModifyData and listeners
 * straight to DAMRemoteClient.modifyCard, and keeps no state.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.constract.DAMManualCardContract;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMManualCardModelImpl implements DAMManualCardContract.Model {

    @Override
    public void modifyCard(Context context, ModifyData modifyData, Response.Listener<JsonBoolean> successListener, WacErrorListener errorListener) {
        // The reply arrives on successListener as a JsonBoolean.
        DAMRemoteClient.modifyCard(modifyData, successListener, errorListener);
    }
}
