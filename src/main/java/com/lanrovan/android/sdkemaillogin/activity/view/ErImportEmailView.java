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

    void setCredentials(String account, String password);

    void showTipResource(int tip);

    void showHint(String tip);

    void showAccountDialog(String account, String password);

    void clearSupportEmails();

    void finishWithResult(int resultCode);

    void showCaptcha(String url);

    void setButtonEnabled(boolean state);

    String getCaptcha();

    void showLoading();

    void hideLoading();

    void finishView();

    void hideCaptcha();

    Intent getLaunchIntent();

    void showImportBankButton();

    boolean isAutoRefreshChecked();

    void openQQLogin();
}
