package com.lanrovan.android.sdkemaillogin.activity.view;

import android.content.Intent;

import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

public interface ErImportEmailView {
    void updateAddButton();

    void updateEmailClearIcon(int emailLength);

    void showError(WacError error);

    void showSupportEmails(CharSequence title, List<ErSupportEmail> list);

    void showWebEmailLogin(String website, ErWebEmail webEmail);

    void showCredentialError(String account, String password);

    void showTipResource(int tip);

    void showHint(String tip);

    void showAccountDialog(String account, String password);

    void clearSupportEmails();

    void setImportMode( int tag);

    void setAccountText(String content);

    void setButtonEnabled(boolean state);

    String getEmailAddress();

    void finishView();

    void clearInput();

    void startImport();

    void stopImport();

    Intent getLaunchIntent();

    void showExitHint();

    boolean isImporting();

    void reloadList();
}
