package com.lanrovan.android.billimport.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    /**
     * Host hooks of the import flow; a host listener overrides those it handles, the rest do nothing.
     */
    public void onLoginSuc(long accountId) {
    }

    public void onCancel(String type) {
    }

    public void gotoEmailFromEbank(Activity activity, long ebankId) {
    }

    /**
     * The page that lists the other import ways; null when the host has none.
     */
    public Intent openOtherImport(Activity activity) {
        return null;
    }

    public boolean showCreditOnly() {
        return false;
    }

    /**
     * Seconds between two logins by entry; 0 when the host sets no limit.
     */
    public int loginByEntryRestTime() {
        return 0;
    }

    public void onParseSuc(long entryId) {
    }

    public void gotoWebview(Context context, String url) {
    }
}
