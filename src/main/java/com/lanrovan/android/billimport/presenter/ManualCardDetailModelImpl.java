/*
 * Thin data layer for the card detail screen: each method forwards the card data or number to the
 * matching RemoteClient call, passing the success and error callbacks through unchanged; the
 * context argument is not forwarded.
 */
package com.lanrovan.android.billimport.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.billimport.entity.ModifyData;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.android.billimport.viewmodel.ManualCardUIModel;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ManualCardDetailModelImpl{

    /**
     * A ManualCardUIModel is created with each instance and exposed as a public field.
     */
    public ManualCardUIModel uiModel = new ManualCardUIModel();

    public void addCard(Context context, ModifyData model, Response.Listener<JsonBoolean> onSuccess, WacErrorListener onErr) {
        RemoteClient.addManualCard(model, onSuccess, onErr);
    }

    public void updateCard(Context context, ModifyData model, Response.Listener<JsonBoolean> onSuccess, WacErrorListener onErr) {
        RemoteClient.updateManualCard(model, onSuccess, onErr);
    }

    public void queryBankByCardNum(Context context, String cardNum, Response.Listener<JsonString> onSuccess, WacErrorListener onErr) {
        RemoteClient.queryBankByCardNum(cardNum, onSuccess, onErr);
    }
}
