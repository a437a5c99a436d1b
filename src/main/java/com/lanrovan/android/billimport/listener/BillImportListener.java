package com.lanrovan.android.billimport.listener;

import android.app.Activity;

import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshCallBackImp;
import com.lanrovan.sdk.ebanklogin.ImpBAASetting;

public abstract class BillImportListener implements ErEmailRefreshCallBackImp, ImpBAASetting {

    /**
     * bankId is ignored; any non-null activity is sent to the same combined-import address with
     * need_bindcard=0.
     */
    @Override
    public void openEBankImport(Activity activity, int bankId) {
        if (activity != null) {
            String url = "wacaicreditcardmanager://combineimport?need_bindcard=0";
            handleUrl(activity, url);
        }
    }

    /**
     * Forwarded unchanged to the subclass hook.
     */
    @Override
    public void openBankImport(Activity activity, long bankId) {
        onBankImport(activity, bankId);
    }

    public abstract void onBankImport(Activity activity, long bankId);
}
