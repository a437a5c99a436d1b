package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;

/**
 * What the host app does for the e-bank module: open its own bank import page, and hear how a
 * bind goes. The host hands it in with BAASDK.setCallBack.
 */
public interface ImpBAASetting {

    void openBankImport(Activity activity, long bankId);

    default void onLoginSuccess(Long entryId) {
    }

    default void onImportSuccess(Long entryId) {
    }

    default void onTaskCancelled(String entryId) {
    }
}
