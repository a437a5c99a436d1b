/*
 * Handles token failures reported through the HostInfoUpdater callback. Code 5005 triggers a token
 * refresh through FinanceUtil, and code 5004 sends a tokenFailed5004 event and starts the DiJin
 * intent. Other codes are ignored, and exceptions passed to printException are discarded.
 */
package com.solberex;

import android.content.Intent;
import android.util.Log;

import com.lanrovan.android.dijin.sdk.DiJinIntentUtil;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.sdk.finance.FinanceUtil;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class MicroHostInfoUpdater implements HostInfoUpdater {
    @Override
    public void printException(Throwable throwable) {

    }

    @Override
    public void tokenFailed(int code, String s) {
        if (code == 5005) {
            Log.v("MicroHostInfoUpdater", "----------刷新 wactoken");
            FinanceUtil.getLanrovanToken(MainApplication.getInstance(), null);
        } else if (code == 5004) {
            Log.v("MicroHostInfoUpdater", "----------tokenFailed 5004");
            DiJinSDKManager.getInstance().sendEvent("tokenFailed5004", null);
            Intent intent = DiJinIntentUtil.getInstance().getIntent(MainApplication.getInstance());
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplication.getInstance().startActivity(intent);
        }
    }
}
