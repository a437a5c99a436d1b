package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Context;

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

    /**
     * The host's settings and notices that the e-bank pages may ask for; the defaults are a plain
     * host's: no own bank list, no time limit of its own, nothing to hear.
     */
    default void openUrl(Context context, String url) {
    }

    default boolean isCustomBank() {
        return false;
    }

    default int getTimeout() {
        return 0;
    }

    default void onBankChanged(long bankId) {
    }

    default void onBankDeleted(long bankId) {
    }

    default void onFileSelected(String path) {
    }
}
