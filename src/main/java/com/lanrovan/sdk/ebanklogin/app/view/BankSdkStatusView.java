package com.lanrovan.sdk.ebanklogin.app.view;

/**
 * The import status page as its presenter drives it.
 */
public interface BankSdkStatusView {
    void finishWithSuccess();

    void cancelImport();

    void showToast(String msg);

    void showSuccess();

    void updateProgress(int progress);

    void showInterrupted();

    void showNormal();

    void finishWithError(String errorMsg, long entryId);
}
