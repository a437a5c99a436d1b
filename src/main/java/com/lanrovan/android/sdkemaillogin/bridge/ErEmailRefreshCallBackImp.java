package com.lanrovan.android.sdkemaillogin.bridge;

import android.app.Activity;

/**
 * What the host app does for the e-mail import: open its pages and hear when a parse ends.
 */
public interface ErEmailRefreshCallBackImp {
    void handleUrl(Activity context, String action);

    void openFeedBack(Activity context);

    void openSecurityStatement(Activity context);

    void openEBankImport(Activity context, int bankId);

    void parseCancel(String email);

    void parseFinished(String flag, String email, String suc);
}
