/*
 * Model for the simple card screen that forwards a bank lookup by card number straight to
 * RemoteClient with the callbacks passed through; the context is not used.
 */
package com.lanrovan.android.billimport.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.billimport.contract.ManualCardSimpleContract;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.billimport.remote.RemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ManualCardSimpleModelImpl implements ManualCardSimpleContract.Model {
    @Override
    public void queryBankByCardNum(Context context, String cardNum, Response.Listener<JsonString> onSuccess, WacErrorListener onErr) {
        RemoteClient.queryBankByCardNum(cardNum, onSuccess, onErr);
    }
}
